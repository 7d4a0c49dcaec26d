/*
 * Builds Koin dependency-injection registrations, with each instance acting either as a bind
 * option or as a module body chosen by classId. For ids 0–16 and 18–27 the argument is a
 * BeanDefinition, and the call appends one extra type to its secondaryTypes so the same instance
 * also resolves as that type. Ids 17 and 28, and every id not matched, take a Module and register
 * definitions in the root scope, creating further ModuleLambda instances as bind options that go
 * to onOptions after the definition is indexed. Kind.Singleton definitions are queued in
 * eagerInstances when the module is created at start, while Kind.Factory definitions never are.
 * The file-level suppressions and opt-in let the code reach Koin members that are internal, such
 * as _createdAtStart, eagerInstances, mappings and indexPrimaryType.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(KoinInternalApi::class)

package app.di

import android.content.SharedPreferences
import android.telecom.TelecomManager
import app.ads.AdManager
import app.aftercall.AfterCallActivityLauncher
import app.aftercall.AfterCallDismissHandler
import app.aftercall.AfterCallNotifier
import app.aftercall.AfterCallReceiver
import app.aftercall.AfterCallScreenRouter
import app.aftercall.AfterCallViewModel
import app.analytics.AnalyticsTracker
import app.callscreen.CallScreenDelegate
import app.callstate.CallStateProvider
import app.contacts.AccountLoader
import app.contacts.CompanyLoader
import app.contacts.ContactLoader
import app.contacts.ContactsHolder
import app.contacts.PhoneLoader
import app.contacts.PreferenceStore
import app.contacts.TelecomProvider
import app.inject.InstanceFactories
import app.logging.AppLogger
import ads.NativeAdManager
import app.notifications.CallNotificationFactory
import app.photos.ContactPhotoLoader
import app.records.CallRecordMapper
import app.records.CallRecordRepository
import app.records.CallRecordStore
import app.services.AppSettingsRepository
import app.services.CallAnalyticsTracker
import app.services.CallEventLogger
import app.services.ContactRepository
import app.services.ContactResolver
import app.services.DispatcherProvider
import app.services.NotificationController
import app.services.WakeLockController
import app.settings.PreferencesRepository
import app.settings.SettingsRepository
import app.contacts2.NoOpContactsSource
import app.contacts2.SimContactsLoader2
import app.storage.CallHistoryStore
import app.storage.ConfigurationLoader
import app.storage.WidgetController
import app.theme.ThemeProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.milavia.aftercall.configuration.ACConfiguration
import com.milavia.aftercall.configuration.ACDefaultConfiguration
import com.milavia.aftercall.configuration.ACDefaultUpdateAfterCallSettings
import com.milavia.aftercall.configuration.ACUpdateAfterCallSettings
import com.milavia.aftercall.configuration.permissions.ACPermissionsManager
import com.milavia.aftercall.configuration.permissions.defaultImplementation.ACDefaultPermissionsManager
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry

/**
 * Koin module declarations and the bind options of their definitions, selected by [classId].
 */
class ModuleLambda(val classId: Int) : (Any?) -> Unit {
    /**
     * The expected type of the argument depends on the branch, and a wrong one fails the cast with
     * ClassCastException. For example, ModuleLambda(3) expects a BeanDefinition and adds AdManager
     * to it, while ModuleLambda(17) expects a Module and registers ten definitions there.
     */
    override operator fun invoke(p: Any?) {
        when (this.classId) {
            0 -> {
                val beanDefinition = p as BeanDefinition<*>
                // The code builds a new list from the old one plus this type rather than changing
                // the list in place, so running the same option twice on one definition lists the
                // type twice. The added type becomes resolvable only when the caller indexes
                // secondary types, which onOptions does after running this lambda.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + CallStateProvider::class
            }
            1 -> {
                val beanDefinition = p as BeanDefinition<*>
                // Branch 17 applies ids 0 and 1 to the CallNotificationFactory and
                // CallScreenDelegate singletons.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + AnalyticsTracker::class
            }
            2 -> {
                val beanDefinition = p as BeanDefinition<*>
                // Branch 17 applies this option to ACDefaultPermissionsManager, so that singleton
                // can also be requested as ACPermissionsManager.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + ACPermissionsManager::class
            }
            3 -> {
                val beanDefinition = p as BeanDefinition<*>
                // Branch 17 applies this option to NativeAdManager, which is registered as a
                // factory, so each request for AdManager builds a new NativeAdManager.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + AdManager::class
            }
            4 -> {
                val beanDefinition = p as BeanDefinition<*>
                // Branch 17 applies this option to the ACDefaultConfiguration factory, making it
                // resolvable as ACConfiguration.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + ACConfiguration::class
            }
            5 -> {
                val beanDefinition = p as BeanDefinition<*>
                // Branch 17 applies this option to the ACDefaultUpdateAfterCallSettings factory,
                // making it resolvable as ACUpdateAfterCallSettings.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + ACUpdateAfterCallSettings::class
            }
            6 -> {
                val beanDefinition = p as BeanDefinition<*>
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + ContactRepository::class
            }
            7 -> {
                val beanDefinition = p as BeanDefinition<*>
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + AppSettingsRepository::class
            }
            8 -> {
                val beanDefinition = p as BeanDefinition<*>
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + DispatcherProvider::class
            }
            9 -> {
                val beanDefinition = p as BeanDefinition<*>
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + NotificationController::class
            }
            10 -> {
                val beanDefinition = p as BeanDefinition<*>
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + ContactResolver::class
            }
            11 -> {
                val beanDefinition = p as BeanDefinition<*>
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + CallAnalyticsTracker::class
            }
            12 -> {
                val beanDefinition = p as BeanDefinition<*>
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + CallEventLogger::class
            }
            13 -> {
                val beanDefinition = p as BeanDefinition<*>
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + WakeLockController::class
            }
            14 -> {
                val beanDefinition = p as BeanDefinition<*>
                // Branch 28 applies this option to the TelecomProvider factory.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + AfterCallViewModel::class
            }
            15 -> {
                val beanDefinition = p as BeanDefinition<*>
                // Branch 28 applies this option to the AccountLoader factory.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + AfterCallActivityLauncher::class
            }
            16 -> {
                val beanDefinition = p as BeanDefinition<*>
                // Branch 28 applies this option to the PhoneLoader factory.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + AfterCallNotifier::class
            }
            17 -> {
                // Module body with ten root-scope definitions: four singletons created by
                // DefinitionLambda, then three singletons and three factories created by
                // ConstructorDefinition.
                val module = p as Module
                val telecomManagerDefinition = DefinitionLambda(3)
                val singleton = Kind.Singleton
                val telecomManagerClass = TelecomManager::class
                // Every definition in this branch is placed in Koin's root scope, so it can be
                // resolved without opening a custom scope.
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // The BeanDefinition arguments are scope qualifier, primary type, qualifier (null
                // means unnamed), creation function and kind. The factory returned here is what
                // the eager check below works with.
                val telecomManagerFactory = InstanceFactories.indexSingle(BeanDefinition(rootQualifier, telecomManagerClass, null, telecomManagerDefinition, singleton), module)
                // This value is read once and reused for every singleton below. A module marked
                // createdAtStart then builds those singletons when Koin starts instead of on first
                // request.
                val createdAtStart = module._createdAtStart
                if (createdAtStart) {
                    module.eagerInstances.add(telecomManagerFactory)
                }
                // The string qualifier makes this SharedPreferences resolvable only when requested
                // by the name AFTER_CALL_PREFERENCES, so it does not share a key with an unnamed
                // SharedPreferences definition.
                val preferencesQualifier = StringQualifier("AFTER_CALL_PREFERENCES")
                val preferencesDefinition = DefinitionLambda(4)
                val preferencesClass = SharedPreferences::class
                val preferencesFactory = InstanceFactories.indexSingle(BeanDefinition(rootQualifier, preferencesClass, preferencesQualifier, preferencesDefinition, singleton), module)
                if (createdAtStart) {
                    module.eagerInstances.add(preferencesFactory)
                }
                // DefinitionLambda ids 0, 1, 3 and 4 supply the creation functions for the four
                // plain singletons in this branch; branch 28 uses id 2 for PreferenceStore.
                val firebaseAnalyticsDefinition = DefinitionLambda(0)
                val firebaseAnalyticsClass = FirebaseAnalytics::class
                val firebaseAnalyticsFactory = InstanceFactories.indexSingle(BeanDefinition(rootQualifier, firebaseAnalyticsClass, null, firebaseAnalyticsDefinition, singleton), module)
                if (createdAtStart) {
                    module.eagerInstances.add(firebaseAnalyticsFactory)
                }
                val appLoggerDefinition = DefinitionLambda(1)
                val appLoggerClass = AppLogger::class
                val appLoggerFactory = InstanceFactories.indexSingle(BeanDefinition(rootQualifier, appLoggerClass, null, appLoggerDefinition, singleton), module)
                if (createdAtStart) {
                    module.eagerInstances.add(appLoggerFactory)
                }
                // The option object is created first but applied only after the definition has
                // been indexed and, if needed, queued for eager creation.
                val notificationFactoryOptions = ModuleLambda(0)
                val notificationFactoryDefinition = ConstructorDefinition(2, 3)
                val notificationFactoryClass = CallNotificationFactory::class
                val notificationFactoryInstance = InstanceFactories.indexSingle(BeanDefinition(rootQualifier, notificationFactoryClass, null, notificationFactoryDefinition, singleton), module)
                if (createdAtStart) {
                    module.eagerInstances.add(notificationFactoryInstance)
                }
                // Wrapping the factory in KoinDefinition lets onOptions run bind option 0 on its
                // definition and then index the secondary type it added, so a request for
                // CallStateProvider resolves to this singleton.
                KoinDefinition(module, notificationFactoryInstance).onOptions(notificationFactoryOptions)
                val callScreenOptions = ModuleLambda(1)
                val callScreenDefinition = ConstructorDefinition(2, 4)
                val callScreenClass = CallScreenDelegate::class
                val callScreenFactory = InstanceFactories.indexSingle(BeanDefinition(rootQualifier, callScreenClass, null, callScreenDefinition, singleton), module)
                if (createdAtStart) {
                    module.eagerInstances.add(callScreenFactory)
                }
                KoinDefinition(module, callScreenFactory).onOptions(callScreenOptions)
                val permissionsOptions = ModuleLambda(2)
                val permissionsDefinition = ConstructorDefinition(2, 5)
                val permissionsClass = ACDefaultPermissionsManager::class
                val permissionsFactory = InstanceFactories.indexSingle(BeanDefinition(rootQualifier, permissionsClass, null, permissionsDefinition, singleton), module)
                if (createdAtStart) {
                    module.eagerInstances.add(permissionsFactory)
                }
                KoinDefinition(module, permissionsFactory).onOptions(permissionsOptions)
                val nativeAdManagerOptions = ModuleLambda(3)
                val nativeAdManagerDefinition = ConstructorDefinition(2, 0)
                // From here on the kind is Factory, so each request builds a new instance, and
                // none of these definitions are added to eagerInstances even when the module is
                // created at start.
                val factoryKind = Kind.Factory
                val nativeAdManagerClass = NativeAdManager::class
                val nativeAdManagerFactory = InstanceFactories.indexFactory(BeanDefinition(rootQualifier, nativeAdManagerClass, null, nativeAdManagerDefinition, factoryKind), module)
                KoinDefinition(module, nativeAdManagerFactory).onOptions(nativeAdManagerOptions)
                val configurationOptions = ModuleLambda(4)
                val configurationDefinition = ConstructorDefinition(2, 1)
                val configurationClass = ACDefaultConfiguration::class
                val configurationFactory = InstanceFactories.indexFactory(BeanDefinition(rootQualifier, configurationClass, null, configurationDefinition, factoryKind), module)
                KoinDefinition(module, configurationFactory).onOptions(configurationOptions)
                val updateSettingsOptions = ModuleLambda(5)
                val updateSettingsDefinition = ConstructorDefinition(2, 2)
                val updateSettingsClass = ACDefaultUpdateAfterCallSettings::class
                val updateSettingsFactory = InstanceFactories.indexFactory(BeanDefinition(rootQualifier, updateSettingsClass, null, updateSettingsDefinition, factoryKind), module)
                KoinDefinition(module, updateSettingsFactory).onOptions(updateSettingsOptions)
            }
            18 -> {
                val beanDefinition = p as BeanDefinition<*>
                // Branch 28 applies this option to the CompanyLoader factory.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + AfterCallNotifier::class
            }
            19 -> {
                val beanDefinition = p as BeanDefinition<*>
                // Branch 28 applies this option to the ContactLoader factory.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + AfterCallScreenRouter::class
            }
            20 -> {
                val beanDefinition = p as BeanDefinition<*>
                // Branch 28 applies this option to the ContactsHolder factory.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + AfterCallDismissHandler::class
            }
            21 -> {
                val beanDefinition = p as BeanDefinition<*>
                // Branch 28 applies this option to the SimContactsLoader2 factory.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + PreferencesRepository::class
            }
            22 -> {
                val beanDefinition = p as BeanDefinition<*>
                // Branch 28 applies this option to the NoOpContactsSource factory.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + SettingsRepository::class
            }
            23 -> {
                val beanDefinition = p as BeanDefinition<*>
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + ThemeProvider::class
            }
            24 -> {
                val beanDefinition = p as BeanDefinition<*>
                // The else branch applies ids 24, 25 and 26 to CallRecordStore,
                // CallRecordRepository and CallRecordMapper respectively.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + ConfigurationLoader::class
            }
            25 -> {
                val beanDefinition = p as BeanDefinition<*>
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + CallHistoryStore::class
            }
            26 -> {
                val beanDefinition = p as BeanDefinition<*>
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + WidgetController::class
            }
            27 -> {
                val beanDefinition = p as BeanDefinition<*>
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + ContactPhotoLoader::class
            }
            28 -> {
                // Module body with nine factory definitions for the contacts area. None of them is
                // a singleton, so no createdAtStart check is made here.
                val module = p as Module
                val preferenceStoreDefinition = DefinitionLambda(2)
                val factoryKind = Kind.Factory
                val preferenceStoreClass = PreferenceStore::class
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // PreferenceStore is the only definition in this branch with no ModuleLambda
                // option; its extra binding is done by hand below.
                val preferenceStoreFactory = InstanceFactories.indexFactory(BeanDefinition(rootQualifier, preferenceStoreClass, null, preferenceStoreDefinition, factoryKind), module)
                // Binds the preference store to AfterCallReceiver as well
                val receiverClass = AfterCallReceiver::class
                // Binding is done in two steps instead of through onOptions: the type is appended
                // to the definition's secondaryTypes, and a mapping entry is written directly into
                // the module.
                val preferenceStoreBean = preferenceStoreFactory.beanDefinition
                preferenceStoreBean.secondaryTypes = preferenceStoreBean.secondaryTypes + receiverClass
                // The key combines the bound class with the definition's qualifier, which is null
                // here, and its scope qualifier, the root scope. A request for AfterCallReceiver
                // with no qualifier therefore maps to the PreferenceStore factory.
                val mapping = indexKey(receiverClass, preferenceStoreBean.qualifier, preferenceStoreBean.scopeQualifier)
                // Assigning into the map replaces any earlier entry under the same key in this
                // module.
                module.mappings[mapping] = preferenceStoreFactory
                // Each remaining factory follows the same pattern: options object,
                // ConstructorDefinition with first argument 2 and its own second argument,
                // indexing, then onOptions.
                val telecomProviderOptions = ModuleLambda(14)
                val telecomProviderDefinition = ConstructorDefinition(2, 7)
                val telecomProviderClass = TelecomProvider::class
                val telecomProviderFactory = InstanceFactories.indexFactory(BeanDefinition(rootQualifier, telecomProviderClass, null, telecomProviderDefinition, factoryKind), module)
                KoinDefinition(module, telecomProviderFactory).onOptions(telecomProviderOptions)
                val accountLoaderOptions = ModuleLambda(15)
                val accountLoaderDefinition = ConstructorDefinition(2, 8)
                val accountLoaderClass = AccountLoader::class
                val accountLoaderFactory = InstanceFactories.indexFactory(BeanDefinition(rootQualifier, accountLoaderClass, null, accountLoaderDefinition, factoryKind), module)
                KoinDefinition(module, accountLoaderFactory).onOptions(accountLoaderOptions)
                val phoneLoaderOptions = ModuleLambda(16)
                val phoneLoaderDefinition = ConstructorDefinition(2, 9)
                val phoneLoaderClass = PhoneLoader::class
                val phoneLoaderFactory = InstanceFactories.indexFactory(BeanDefinition(rootQualifier, phoneLoaderClass, null, phoneLoaderDefinition, factoryKind), module)
                KoinDefinition(module, phoneLoaderFactory).onOptions(phoneLoaderOptions)
                val companyLoaderOptions = ModuleLambda(18)
                val companyLoaderDefinition = ConstructorDefinition(2, 10)
                val companyLoaderClass = CompanyLoader::class
                val companyLoaderFactory = InstanceFactories.indexFactory(BeanDefinition(rootQualifier, companyLoaderClass, null, companyLoaderDefinition, factoryKind), module)
                KoinDefinition(module, companyLoaderFactory).onOptions(companyLoaderOptions)
                val contactLoaderOptions = ModuleLambda(19)
                val contactLoaderDefinition = ConstructorDefinition(2, 11)
                val contactLoaderClass = ContactLoader::class
                // Unlike the neighbouring definitions, this bean is wrapped in a
                // FactoryInstanceFactory and indexed by its primary type directly on the module,
                // instead of going through InstanceFactories.indexFactory.
                val contactLoaderBean = BeanDefinition(rootQualifier, contactLoaderClass, null, contactLoaderDefinition, factoryKind)
                val contactLoaderFactory = FactoryInstanceFactory(contactLoaderBean)
                module.indexPrimaryType(contactLoaderFactory)
                // Bind option 19 adds AfterCallScreenRouter to this factory's secondary types, and
                // onOptions indexes that type.
                KoinDefinition(module, contactLoaderFactory).onOptions(contactLoaderOptions)
                val contactsHolderOptions = ModuleLambda(20)
                val contactsHolderDefinition = ConstructorDefinition(2, 12)
                val contactsHolderClass = ContactsHolder::class
                val contactsHolderFactory = InstanceFactories.indexFactory(BeanDefinition(rootQualifier, contactsHolderClass, null, contactsHolderDefinition, factoryKind), module)
                KoinDefinition(module, contactsHolderFactory).onOptions(contactsHolderOptions)
                val simContactsOptions = ModuleLambda(21)
                val simContactsDefinition = ConstructorDefinition(2, 13)
                val simContactsClass = SimContactsLoader2::class
                val simContactsFactory = InstanceFactories.indexFactory(BeanDefinition(rootQualifier, simContactsClass, null, simContactsDefinition, factoryKind), module)
                KoinDefinition(module, simContactsFactory).onOptions(simContactsOptions)
                val noOpSourceOptions = ModuleLambda(22)
                val noOpSourceDefinition = ConstructorDefinition(2, 14)
                val noOpSourceClass = NoOpContactsSource::class
                val noOpSourceFactory = InstanceFactories.indexFactory(BeanDefinition(rootQualifier, noOpSourceClass, null, noOpSourceDefinition, factoryKind), module)
                KoinDefinition(module, noOpSourceFactory).onOptions(noOpSourceOptions)
            }
            else -> {
                // This branch runs for every classId not matched above, negative or larger than
                // 28, and it expects a Module. For example, ModuleLambda(40) registers the three
                // call-record singletons below.
                val module = p as Module
                val recordStoreOptions = ModuleLambda(24)
                val recordStoreDefinition = ConstructorDefinition(2, 19)
                val singleton = Kind.Singleton
                val recordStoreClass = CallRecordStore::class
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // Each of the three singletons follows the same order as branch 17: index,
                // optionally queue for eager creation, then apply the bind option.
                val recordStoreFactory = InstanceFactories.indexSingle(BeanDefinition(rootQualifier, recordStoreClass, null, recordStoreDefinition, singleton), module)
                val createdAtStart = module._createdAtStart
                if (createdAtStart) {
                    module.eagerInstances.add(recordStoreFactory)
                }
                // Option 24 adds ConfigurationLoader, so the single CallRecordStore instance also
                // answers requests for that type.
                KoinDefinition(module, recordStoreFactory).onOptions(recordStoreOptions)
                val recordRepositoryOptions = ModuleLambda(25)
                val recordRepositoryDefinition = ConstructorDefinition(2, 20)
                val recordRepositoryClass = CallRecordRepository::class
                val recordRepositoryFactory = InstanceFactories.indexSingle(BeanDefinition(rootQualifier, recordRepositoryClass, null, recordRepositoryDefinition, singleton), module)
                if (createdAtStart) {
                    module.eagerInstances.add(recordRepositoryFactory)
                }
                // Option 25 adds CallHistoryStore, so requests for either type return the same
                // CallRecordRepository instance.
                KoinDefinition(module, recordRepositoryFactory).onOptions(recordRepositoryOptions)
                val recordMapperOptions = ModuleLambda(26)
                val recordMapperDefinition = ConstructorDefinition(2, 21)
                val recordMapperClass = CallRecordMapper::class
                val recordMapperFactory = InstanceFactories.indexSingle(BeanDefinition(rootQualifier, recordMapperClass, null, recordMapperDefinition, singleton), module)
                if (createdAtStart) {
                    module.eagerInstances.add(recordMapperFactory)
                }
                // Option 26 adds WidgetController. Because the definition is a singleton, requests
                // for CallRecordMapper and for WidgetController return one shared instance.
                KoinDefinition(module, recordMapperFactory).onOptions(recordMapperOptions)
            }
        }
    }
}
