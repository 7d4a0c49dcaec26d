package app.ui.listeners

import android.app.Activity
import android.view.View
import com.milavia.aftercall.presentation.main.ACMainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.intro.InstructionActivity2

/** Click listeners of several screens, selected by [kind]. */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // The after-call header: opens the host app's contact screen for the caller.
            5 -> (target as ACMainActivity).openContactDetail()
            // The intro's Next: the next slide; on the last one the tutorial is left as Back does.
            8 -> {
                val activity = target as InstructionActivity2
                val pager = activity.binding.viewPager
                if (pager.currentItem < (pager.adapter?.count ?: 0) - 1) {
                    pager.currentItem = pager.currentItem + 1
                } else {
                    activity.onBackPressed()
                }
            }
            // The battery dashboard's toolbar back: leaves as the back key does.
            9 -> (target as BatteryManagementActivity).onBackPressed()
            // The permission tutorial overlays close on a tap.
            10, 11 -> (target as Activity).finish()
        }
    }
}
