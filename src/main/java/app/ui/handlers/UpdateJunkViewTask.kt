/*
 * Shows on the drawer panel the storage figures that ScanStorageTask prepared: the status text,
 * the number and unit labels, and a progress bar. The number, unit and whole-number percentage are
 * saved to prefs and to the activity's fields. The loading caption, shadow and loading view are
 * then hidden, and the badge group, bar and value views are shown.
 */
package app.ui.handlers

import android.view.View
import app.binding.DrawerPanelBinding
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import kotlin.jvm.internal.Ref

class UpdateJunkViewTask(
    private val binding: DrawerPanelBinding,
    private val activity: MainActivity,
    private val numericPart: String,
    private val unitPart: String,
    private val percentFreeRef: Ref.FloatRef
) {

    suspend fun run() {
        binding.labelOne.text = activity.statusText

        activity.prefs?.putString("JunkSavedValue", numericPart)
        activity.junkSavedValue = numericPart

        binding.labelTwo.text = numericPart

        activity.storageValue = unitPart.trim()
        binding.labelThree.text = activity.storageValue

        // toInt truncates, so 10.9 becomes 10; this same whole number goes to the prefs and the
        // bar.
        activity.progressValue = percentFreeRef.element.toInt()

        activity.prefs?.putString("gbValue", activity.storageValue)
        activity.prefs?.putInt("progressValue", activity.progressValue)

        binding.loadingBar.progress = activity.progressValue

        binding.badgeGroup.visibility = View.VISIBLE
        binding.captionOne.visibility = View.GONE
        binding.shadowView.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
        binding.loadingBar.visibility = View.VISIBLE
        binding.valueOne.visibility = View.VISIBLE
    }
}
