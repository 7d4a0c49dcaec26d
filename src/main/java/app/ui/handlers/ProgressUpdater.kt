/*
 * Pushes one progress value, from 0 to 100, into AppManagerActivity's progress view and percent
 * label. At exactly 100 it switches the screen to its done state, dismisses any showing dialog,
 * stops the progress animation and asks for the list ad.
 */
package app.ui.handlers

import kotlinx.coroutines.delay
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity

class ProgressUpdater(
    private val activity: AppManagerActivity,
    private val progress: Int
) {
    suspend fun update() {
        // Suspending for 1 ms gives other coroutines a chance to run between updates.
        delay(1L)
        // The view takes a fraction, so 45 becomes 0.45f.
        activity.binding.progressView.setProgress(progress * 0.01f)

        val progressPercent = progress
        val percentText = activity.binding.percentText

        percentText.text = buildString {
            append(progressPercent)
            append(" %")
        }

        // Only a value of exactly 100 triggers the done state, which is why InstalledAppsScanner
        // clamps at 100.
        if (progressPercent == 100) {
            activity.applyStatusBarColor(R.color.white)
            activity.binding.loadingGroup.visibility = android.view.View.GONE
            activity.binding.doneGroup.visibility = android.view.View.VISIBLE

            val dialog = activity.dialog
            if (dialog != null && dialog.isShowing) {
                activity.dialog?.dismiss()
            }

            activity.binding.progressView.pauseAnimation()
            activity.loadAmListAd()
        }
    }
}
