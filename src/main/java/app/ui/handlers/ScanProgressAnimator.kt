/*
 * Animates scan progress from 0 to 50 percent, 51 steps of 100 ms each, after setting isScanning
 * and installing a DuplicateAdCallback with argument 3. The pipeline awaits it before
 * saveAndGroup, so grouping starts only after about five seconds.
 */
package app.ui.handlers

import kotlinx.coroutines.delay
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

suspend fun scanProgressAnimator(activity:DuplicateFilesActivity) {
    activity.isScanning=true
    activity.adCallback = DuplicateAdCallback(activity, 3)

    var progress = 0
    while (progress <= 50) {
        delay(100)
        activity.binding.emptyState.loadingAnimation.progress = progress * 0.01f
        activity.binding.emptyState.percentText.text = progress.toString()
        progress++
    }
}
