/*
 * Handles a click on one of three theme choices: mode 0 selects dark, 1 selects light, and any
 * other value selects default. Each click stores the chosen mode name in the shared settings
 * holder and recolors all three labels. It also sets all three radio buttons, so only the chosen
 * option shows as selected. When several listeners share the same settings ref and views, the most
 * recent click decides the stored value.
 */
package app.ui.handlers

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat as h_2
import kotlin.jvm.internal.Ref
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

class ThemeModeClickListener(
    val settings: Ref.ObjectRef<String>,
    val darkLabel: TextView,
    val activity: MainActivity,
    val lightLabel: TextView,
    val defaultLabel: TextView,
    val lightRadio: RadioButton,
    val darkRadio: RadioButton,
    val defaultRadio: RadioButton,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // This string is the only output other than view state; it overwrites whatever an
                // earlier click stored.
                settings.element = "darkmode"
                darkLabel.setTextColor(h_2.getColor(activity, R.color.theme_option_selected))
                lightLabel.setTextColor(h_2.getColor(activity, R.color.theme_option_unselected))
                defaultLabel.setTextColor(h_2.getColor(activity, R.color.theme_option_unselected))
                // Each radio is set explicitly rather than relying on grouping, so exactly one
                // stays checked after every click.
                lightRadio.isChecked = false
                darkRadio.isChecked = true
                defaultRadio.isChecked = false
            }

            1 -> {
                settings.element = "lightmode"
                darkLabel.setTextColor(h_2.getColor(activity, R.color.theme_option_unselected))
                lightLabel.setTextColor(h_2.getColor(activity, R.color.theme_option_selected))
                defaultLabel.setTextColor(h_2.getColor(activity, R.color.theme_option_unselected))
                lightRadio.isChecked = true
                darkRadio.isChecked = false
                defaultRadio.isChecked = false
            }
            else -> {
                // Any mode other than 0 or 1, such as 2 or -1, lands here and picks default.
                settings.element = "defaultmode"
                darkLabel.setTextColor(h_2.getColor(activity, R.color.theme_option_unselected))
                lightLabel.setTextColor(h_2.getColor(activity, R.color.theme_option_unselected))
                defaultLabel.setTextColor(h_2.getColor(activity, R.color.theme_option_selected))
                lightRadio.isChecked = false
                darkRadio.isChecked = false
                defaultRadio.isChecked = true
            }
        }
    }
}
