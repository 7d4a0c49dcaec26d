package app.ui.handlers

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat as h_2
import kotlin.jvm.internal.Ref
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity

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

    /**
     * Each branch stores its mode name, checks exactly one radio and gives only that radio's label
     * the first color id. Any mode other than 0 or 1 selects default.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                settings.element = "darkmode"
                // The same two color ids recur in every branch: the first marks the chosen label,
                // the second the other two.
                darkLabel.setTextColor(h_2.getColor(activity, 2131099774))
                lightLabel.setTextColor(h_2.getColor(activity, 2131100674))
                defaultLabel.setTextColor(h_2.getColor(activity, 2131100674))
                lightRadio.isChecked = false
                darkRadio.isChecked = true
                defaultRadio.isChecked = false
            }

            1 -> {
                settings.element = "lightmode"
                darkLabel.setTextColor(h_2.getColor(activity, 2131100674))
                lightLabel.setTextColor(h_2.getColor(activity, 2131099774))
                defaultLabel.setTextColor(h_2.getColor(activity, 2131100674))
                lightRadio.isChecked = true
                darkRadio.isChecked = false
                defaultRadio.isChecked = false
            }
            else -> {
                settings.element = "defaultmode"
                darkLabel.setTextColor(h_2.getColor(activity, 2131100674))
                lightLabel.setTextColor(h_2.getColor(activity, 2131100674))
                defaultLabel.setTextColor(h_2.getColor(activity, 2131099774))
                lightRadio.isChecked = false
                darkRadio.isChecked = false
                defaultRadio.isChecked = true
            }
        }
    }
}
