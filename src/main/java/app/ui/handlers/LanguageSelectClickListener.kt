/*
 * Handles clicks on the language screen, with the action fixed at construction deciding the
 * behaviour. The back action stops the back button's pulse animation and hands off to the
 * activity's back handling. Any other action logs one of two events and clears all notifications.
 * It then applies the selection that LanguageOrStatusBarHandler stored in the activity's
 * selectedIndex and selectedLanguage. Finally it saves the index and maps the display name to a
 * language code for changeLanguage.
 */
package app.ui.handlers

import android.app.NotificationManager
import android.content.Context
import android.view.View
import app.helpers.logEvent
import app.helpers.setLanguage
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.LanguageSelectActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.utils.PulsAnimLayout

/**
 * Click handler for [LanguageSelectActivity]: [ACTION_TEXTVIEW_NAV] goes back,
 * any other action applies the selected language.
 */
class LanguageSelectClickListener(
    private val activity: LanguageSelectActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val c = activity
        when (action) {
            ACTION_TEXTVIEW_NAV -> {
                (c.binding.backButton as PulsAnimLayout).stopAnimation()
                // The animation is stopped before leaving.
                c.onBackPressed()
            }
            else -> {
                // appInstalled picks which of two event names is logged; the extra value is empty
                // in both cases.
                if (c.appInstalled) {
                    logEvent(c, "first_lang_activity_done", "")
                } else {
                    logEvent(c, "side_menu_change_lang_done", "")
                }
                // Cancels every notification this app has posted before the language changes.
                val item = c.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                item.cancelAll()
                // Index 0 always passes an empty language, whatever selectedLanguage holds. A
                // nonzero index with a null name skips setLanguage, but the index is still saved
                // and the name falls to "Default" below.
                if (c.selectedIndex != 0) {
                    val selectedLanguage2 = c.selectedLanguage
                    if (selectedLanguage2 != null) {
                        setLanguage(c, selectedLanguage2)
                    }
                } else {
                    setLanguage(c, "")
                }
                // When mFarm is null, the index is not saved under "dl_language".
                val prefs = c.mFarm
                if (prefs != null) {
                    prefs.putInt("dl_language", c.selectedIndex)
                }
                // Names must match exactly, native script included. "Indonesia (Indonesian)" gives
                // "in", while any other name, null included, gives "Default".
                when (c.selectedLanguage) {
                    "Bangla (বাংলা)" -> c.changeLanguage("bn")
                    "Chinese (汉语)" -> c.changeLanguage("zh")
                    "Hindi (हिंदी)" -> c.changeLanguage("hi")
                    "English (USA)" -> c.changeLanguage("en")
                    "Arabic (العربية)" -> c.changeLanguage("ar")
                    "Spanish (Español)" -> c.changeLanguage("es")
                    "Korean (한국어)" -> c.changeLanguage("ko")
                    "Portuguese (Português)" -> c.changeLanguage("pt")
                    "French (française)" -> c.changeLanguage("fr")
                    "German (Deutsch)" -> c.changeLanguage("de")
                    "Russian (Русский)" -> c.changeLanguage("ru")
                    "Italian (Italiano)" -> c.changeLanguage("it")
                    "Thai (ไทย)" -> c.changeLanguage("th")
                    "Japanese (日本語)" -> c.changeLanguage("ja")
                    "Vietnamese (Tiếng Việt)" -> c.changeLanguage("vi")
                    "Indonesia (Indonesian)" -> c.changeLanguage("in")
                    "Turkish (Türkçe)" -> c.changeLanguage("tr")
                    "Nederlands (Dutch)" -> c.changeLanguage("nl")
                    "Malaysian (Melayu)" -> c.changeLanguage("ms")
                    "Ukrainian (українська)" -> c.changeLanguage("uk")
                    else -> c.changeLanguage("Default")
                }
            }
        }
    }

    companion object {
        /**
         * Any action value other than 0 takes the apply-language path.
         */
        const val ACTION_TEXTVIEW_NAV = 0
    }
}
