/*
 * Turns one integer id into one of several unrelated behaviours behind a single function-typed
 * object, so the same class can act as a Koin module body, a definition option, a byte-to-hex
 * mapper or an ad load callback. Module ids cast the argument to a Koin Module and declare
 * definitions. Some of those definitions pass an options lambda that builds a new instance of this
 * class, or of DefinitionOptionsBlock, under another id and runs it on the definition being
 * declared. So ids 5, 7 and 8 depend on ids 6 and 10 to 14.
 */
package app.di

import ads.AdHost
import apps.AppListViewModel
import battery.BatteryPowerManager
import battery.BatteryReceiver
import battery.BatteryRepository
import battery.BatteryViewModel
import batterystats.BatteryMonitor
import batterystats.BatteryStatsHelper
import cache.CacheHelper
import cleaner.CleanerHelper
import cleaner.CleanerRepository
import cleaner.CleanerViewModel
import cleaner.CleanerWorker
import aftercall.ContactViewModel
import core.AdRepository
import core.AdStateViewModel
import core.AdUtilsHelper
import core.ConsentHelper
import core.DataSourceHelper
import core.FileScanner
import core.PreferenceHelper
import core.ReviewHelper
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import prefs.PrefsHelper
import prefs.PrefsHelperBinding
import prefs.PrefsManager
import services.ReminderViewModelHelper
import services.SubscriptionHelper
import support.ReminderFragmentHelper
import support.SettingsHelper
import util.AdUtils

// Shared callback: module declarations, bind options, hex formatting and ad load logging, selected by id.
class KoinModuleBlock(@JvmField val id: Int) : (Any?) -> Any? {

    constructor(host: AdHost, id: Int) : this(id)

    /**
     * Only the id chooses the branch, and the type the argument must have depends on that branch.
     * A wrong type or null fails at the cast and throws. Id 15 is the only branch returning a
     * String: the Byte 10 gives "0a", and -1 gives "ff" because the formatter adds 256 to a
     * negative byte.
     */
    override operator fun invoke(arg: Any?): Any? {
        when (id) {
            // All eight types get factory definitions, so each lookup builds a new instance. The
            // options lambda runs with the BeanDefinition as receiver and hands it to
            // DefinitionOptionsBlock under ids 6 to 13.
            0 -> {
                val module = arg as Module
                module.factoryOf(::AdRepository) { DefinitionOptionsBlock(6).invoke(this) }
                module.factoryOf(::AdStateViewModel) { DefinitionOptionsBlock(7).invoke(this) }
                module.factoryOf(::AdUtilsHelper) { DefinitionOptionsBlock(8).invoke(this) }
                module.factoryOf(::ConsentHelper) { DefinitionOptionsBlock(9).invoke(this) }
                module.factoryOf(::DataSourceHelper) { DefinitionOptionsBlock(10).invoke(this) }
                module.factoryOf(::FileScanner) { DefinitionOptionsBlock(11).invoke(this) }
                module.factoryOf(::PreferenceHelper) { DefinitionOptionsBlock(12).invoke(this) }
                module.factoryOf(::ReviewHelper) { DefinitionOptionsBlock(13).invoke(this) }
                return Unit
            }
            // These factories have no options lambda, so each type resolves only as itself.
            1 -> {
                val module = arg as Module
                module.factoryOf(::AppListViewModel)
                module.factoryOf(::SubscriptionHelper)
                module.factoryOf(::SettingsHelper)
                return Unit
            }
            2 -> {
                val module = arg as Module
                module.factoryOf(::ContactViewModel)
                module.factoryOf(::ReminderViewModelHelper)
                module.factoryOf(::ReminderFragmentHelper)
                return Unit
            }
            3 -> return Unit
            4 -> return Unit
            // A single gives one instance per Koin container, created on first request.
            // PrefsHelper runs id 6 as its option, so that same single also answers requests for
            // PrefsHelperBinding.
            5 -> {
                val module = arg as Module
                module.singleOf(::PrefsManager)
                module.singleOf(::PrefsHelper) { KoinModuleBlock(6).invoke(this) }
                return Unit
            }
            6 -> {
                // This branch is reached as an options callback, where Koin's receiver is the
                // definition. Appending to secondaryTypes, rather than assigning a new list, keeps
                // any type that was bound before.
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes = definition.secondaryTypes + PrefsHelperBinding::class
                return Unit
            }
            // Each battery single picks up one extra bound type: the repository through id 12, the
            // monitor through id 13 and the receiver through id 14.
            7 -> {
                val module = arg as Module
                module.singleOf(::BatteryRepository) { KoinModuleBlock(12).invoke(this) }
                module.singleOf(::BatteryMonitor) { KoinModuleBlock(13).invoke(this) }
                module.singleOf(::BatteryReceiver) { KoinModuleBlock(14).invoke(this) }
                return Unit
            }
            // Each lookup gets a new instance here too. The repository is also bound as
            // CleanerWorker through id 10, and the view model as CleanerHelper through id 11.
            8 -> {
                val module = arg as Module
                module.factoryOf(::CleanerRepository) { KoinModuleBlock(10).invoke(this) }
                module.factoryOf(::CleanerViewModel) { KoinModuleBlock(11).invoke(this) }
                return Unit
            }
            9 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes = definition.secondaryTypes + CacheHelper::class
                return Unit
            }
            10 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes = definition.secondaryTypes + CleanerWorker::class
                return Unit
            }
            11 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes = definition.secondaryTypes + CleanerHelper::class
                return Unit
            }
            12 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes = definition.secondaryTypes + BatteryPowerManager::class
                return Unit
            }
            13 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes = definition.secondaryTypes + BatteryStatsHelper::class
                return Unit
            }
            14 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes = definition.secondaryTypes + BatteryViewModel::class
                return Unit
            }
            // one byte as two hex digits
            15 -> return String.format("%02x", arg as Byte)
            // native ad loaded / failed callbacks
            16 -> {
                // The logging branches ignore the argument. Ids 16, 19, 21, 23, 26 and 28 log a
                // load, and ids 17, 18, 20, 22, 24, 25 and 27 log a failure.
                AdUtils.log("onAdLoaded", "-->")
                return Unit
            }
            17 -> {
                AdUtils.log("onAdFailed", "-->")
                return Unit
            }
            18 -> {
                AdUtils.log("onAdFailed", "-->")
                return Unit
            }
            19 -> {
                AdUtils.log("onAdLoaded", "-->")
                return Unit
            }
            20 -> {
                AdUtils.log("onAdFailed", "-->")
                return Unit
            }
            21 -> {
                AdUtils.log("onAdLoaded", "-->")
                return Unit
            }
            22 -> {
                AdUtils.log("onAdFailed", "-->")
                return Unit
            }
            23 -> {
                AdUtils.log("onAdLoaded", "-->")
                return Unit
            }
            24 -> {
                AdUtils.log("onAdFailed", "-->")
                return Unit
            }
            25 -> {
                AdUtils.log("onAdFailed", "-->")
                return Unit
            }
            26 -> {
                AdUtils.log("onAdLoaded", "-->")
                return Unit
            }
            27 -> {
                AdUtils.log("onAdFailed", "-->")
                return Unit
            }
            28 -> {
                AdUtils.log("onAdLoaded", "-->")
                return Unit
            }
            else -> {
                // Any id not matched above, such as 29 or -1, lands here and logs a failure. A
                // mistyped id therefore behaves as a failed-ad callback and gives no other sign.
                AdUtils.log("onAdFailed", "-->")
                return Unit
            }
        }
    }
}
