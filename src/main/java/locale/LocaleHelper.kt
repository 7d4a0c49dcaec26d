package locale

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.preference.PreferenceManager
import app.ui.handlers.RatingDialogState
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication
import java.util.Locale

/**
 * Keeps the app's language: the code stored under "language_key" ("Default" or empty means the
 * system language). The application makes the one instance in attachBaseContext; every screen
 * wraps its base context through it so that its resources use that language.
 */
class LocaleHelper(base: Context) {
    @Suppress("DEPRECATION")
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(base)

    val language: String
        get() = preferences.getString(LANGUAGE_KEY, "Default").orEmpty()

    fun setLocale(context: Context): Context {
        val language = language
        return getLocalizedContext(context, if (language.isEmpty() || language == "Default") getSystemLanguage() else language)
    }

    fun updateLocale(context: Context): Context = setLocale(context)
    fun wrap(context: Context): Context = setLocale(context)
    fun wrapContext(context: Context): Context = setLocale(context)
    fun getLocalizedContext(context: Context): Context = setLocale(context)
    fun applyLanguage(context: Context): Context = setLocale(context)
    fun applyLocale(context: Context): Context = setLocale(context)

    companion object {
        const val LANGUAGE_KEY = "language_key"

        /** The rating dialog's posted star steps (see showRatingDialogIfNeeded). */
        @JvmField
        var ratingDialogState: RatingDialogState? = null
        var ratingState: RatingDialogState?
            get() = ratingDialogState
            set(value) { ratingDialogState = value }

        @JvmStatic
        fun getInstance(): LocaleHelper = MainApplication.appStorage!!

        @JvmStatic
        fun getSystemLanguage(): String = Resources.getSystem().configuration.locales[0].language

        /** A context over [context] whose configuration (and default locale) is [language]. */
        @JvmStatic
        fun getLocalizedContext(context: Context, language: String): Context {
            val locale = Locale(language)
            Locale.setDefault(locale)
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return context.createConfigurationContext(configuration)
        }
    }
}
