package app.ui.handlers

import app.helpers.setLightStatusBar
import app.helpers.setStatusBarTheme
import androidx.appcompat.app.AppCompatActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.LanguageSelectActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

/**
 * Two-argument callback shared by two screens:
 *
 *  - [KIND_LANGUAGE]: `(model, index)` stores the picked language in LanguageSelectActivity.
 *  - any other kind: `(changed, comingFrom)` restores the status bar color and icons in
 *    MainActivity when the call comes from "StatusBarChange" and the flag is set.
 */
class LanguageOrStatusBarHandler(
    private val target: AppCompatActivity,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        val c = target
        when (kind) {
            KIND_LANGUAGE -> {
                // These casts throw if the arguments or the target do not fit the kind. Each
                // screen must build the handler with its own kind.
                val model = first as String
                val value = second as Int
                c as LanguageSelectActivity
                c.selectedIndex = value
                c.selectedLanguage = model
            }
            else -> {
                val changed = first as Boolean
                val comingFrom = second as String
                // Both conditions are needed. Any other source, or a false flag, does nothing.
                if (comingFrom == "StatusBarChange" && changed) {
                    // Reaching this point requires the target to be a MainActivity.
                    val activity = c as MainActivity
                    setStatusBarTheme(activity, R.color.main_status_bar)
                    val window = activity.window
                    // Without a window, the color is still set but the icon change is skipped.
                    if (window != null) {
                        setLightStatusBar(window, false)
                    }
                }
            }
        }
    }

    companion object {
        const val KIND_LANGUAGE = 0
    }
}
