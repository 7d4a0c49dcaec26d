package listeners

import android.view.View

/** Click listeners that only take a click, selected by [kind]: kind 1 keeps taps on a screen's
 * background or overlay from reaching the views beneath. */
class BatteryEmptyClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
