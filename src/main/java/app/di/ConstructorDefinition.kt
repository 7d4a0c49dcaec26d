/*
 * Builds an instance for a Koin definition chosen by id. Most constructor arguments are resolved
 * with scope.get(), and the Android context comes from scope.androidContext(). One class serves
 * many definitions, so the mapping from id to class lives in this single when. Parameters passed
 * at lookup time are not read.
 */
package app.di

import ads.NativeAdManager
import app.callscreen.CallScreenDelegate
import app.contacts.AccountLoader
import app.contacts.CompanyLoader
import app.contacts.ContactLoader
import app.contacts.ContactsHolder
import app.contacts.PhoneLoader
import app.contacts.TelecomProvider
import app.contacts2.NoOpContactsSource
import app.contacts2.SimContactsLoader2
import app.notifications.CallNotificationFactory
import app.records.CallRecordMapper
import app.records.CallRecordStore
import app.sources.ContactsSource
import com.milavia.aftercall.configuration.ACDefaultConfiguration
import com.milavia.aftercall.configuration.ACDefaultUpdateAfterCallSettings
import com.milavia.aftercall.configuration.permissions.defaultImplementation.ACDefaultPermissionsManager
import data.ReminderRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Constructor definitions of the after-call modules (as singleOf/factoryOf build them): [id]
 * picks the class, and every constructor argument is resolved from Koin.
 */
class ConstructorDefinition(val arity: Int, val id: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * Each scope.get() is resolved by the parameter's declared type, so every such type needs a
     * definition in the started Koin graph, or the lookup throws. Ids absent from this when, such
     * as 6 or 15 to 18, throw IllegalArgumentException.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (id) {
        0 -> NativeAdManager(scope.androidContext(), scope.get(), scope.get(), scope.get(), scope.get())
        1 -> ACDefaultConfiguration()
        2 -> ACDefaultUpdateAfterCallSettings()
        3 -> CallNotificationFactory()
        4 -> CallScreenDelegate(scope.get(), scope.get(), scope.get(), scope.get())
        5 -> ACDefaultPermissionsManager(scope.androidContext())
        7 -> TelecomProvider(scope.get(), scope.get())
        8 -> AccountLoader(scope.androidContext(), scope.get(), scope.get())
        9 -> PhoneLoader(scope.get())
        10 -> CompanyLoader(scope.get())
        11 -> ContactLoader(scope.androidContext(), scope.get(), scope.get(), scope.get(), scope.get())
        // ContactsHolder gets a fresh ContactsSource built from the context on every call, not one
        // taken from Koin.
        12 -> ContactsHolder(scope.get(), ContactsSource(scope.androidContext()))
        13 -> SimContactsLoader2(scope.androidContext(), scope.get(), scope.get())
        14 -> NoOpContactsSource()
        19 -> CallRecordStore(scope.get())
        20 -> ReminderRepository(scope.get())
        21 -> CallRecordMapper()
        else -> throw IllegalArgumentException("no after-call definition $id")
    }
}
