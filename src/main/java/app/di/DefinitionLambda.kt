/*
 * Supplies the after-call core services by id: analytics, the logger object, a preference store,
 * the telecom service, and, for every other id, the shared preferences file.
 */
package app.di

import android.content.Context
import android.telecom.TelecomManager
import app.contacts.PreferenceStore
import app.logging.AppLogger
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/** The Koin definitions of the after-call core module (ModuleLambda 17 and 28), selected by [id]. */
class DefinitionLambda(val id: Int) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (id) {
        0 -> FirebaseAnalytics.getInstance(scope.androidContext())
        1 -> AppLogger
        // Looks up the SharedPreferences registered under the PREFERENCES_NAME qualifier, which
        // the else branch creates from the same file name.
        2 -> PreferenceStore(scope.get(StringQualifier(PREFERENCES_NAME)))
        3 -> scope.androidContext().getSystemService(TelecomManager::class.java)
        else -> scope.androidContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        const val PREFERENCES_NAME = "AFTER_CALL_PREFERENCES"
    }
}
