package listeners

import android.widget.CompoundButton
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity

/**
 * Check-box listeners of the app manager, selected by [kind]. Kind 1 is the select-all box: when
 * its new state differs from the selection (every app checked or not), each app takes that state.
 * The screen sets the box itself to match the selection, and such changes leave the apps alone.
 */
class SelectAllCheckedListener(private val activity: AppManagerActivity, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> {
                val allChecked = activity.allApps.isNotEmpty() && activity.selectedApps.size == activity.allApps.size
                if (isChecked == allChecked) return
                activity.allApps.forEachIndexed { position, info ->
                    if (info.isChecked != isChecked) {
                        info.isChecked = isChecked
                        activity.onAppChecked(position, info)
                    }
                }
                activity.appListAdapter?.notifyDataSetChanged()
            }
        }
    }
}
