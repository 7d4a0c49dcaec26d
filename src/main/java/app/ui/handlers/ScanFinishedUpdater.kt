/*
 * Switches the duplicates screen from its scanning look to its results look. It clears isScanning,
 * dismisses the scan dialog if there is one, waits half a second, then hides the empty-state panel
 * and repaints the background, title, icon and status bar in the light theme. It must run on the
 * main thread.
 */
package app.ui.handlers

import android.view.View
import androidx.core.content.ContextCompat
import app.helpers.setLightStatusBar
import app.helpers.setStatusBarTheme
import kotlinx.coroutines.delay
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

suspend fun scanFinishedUpdater(activity: DuplicateFilesActivity) {
    activity.isScanning = false
    activity.scanDialog?.dismiss()
    // Because of this pause, the empty-state panel stays visible for half a second after the
    // dialog closes.
    delay(500)
    activity.binding.emptyState.root.visibility = View.GONE
    activity.binding.root.setBackgroundColor(
        ContextCompat.getColor(
            activity,
            R.color.whiteColor
        )
    )
    activity.binding.rightIcon.setImageResource(R.drawable.arrow)
    activity.binding.titleText.setTextColor(ContextCompat.getColor(activity, R.color.blackColor))
    setStatusBarTheme(activity, R.color.whiteColor)
    // If window is null, the safe call skips the status bar styling instead of failing.
    activity.window?.let { setLightStatusBar(it, true) }
}
