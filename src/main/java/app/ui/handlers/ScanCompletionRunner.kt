/*
 * Animates the progress display from 0 to 100 percent, one step every 100 ms for about ten
 * seconds. At 100 percent it switches the screen to its results look, then shows the scanned count
 * and binds the results list. The pipeline calls it on the main thread, which the view updates
 * require.
 */
package app.ui.handlers

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

suspend fun scanCompletionRunner(activity: DuplicateFilesActivity, resultsView: RecyclerView) {
    activity.isScanning = true

    var progress = 0
    while (progress <= 100) {
        delay(100) // 100ms * 100 = 10sec
        activity.binding.emptyState.loadingAnimation.progress = progress * 0.01f
        activity.binding.emptyState.percentText.text = progress.toString()

        // The finish update runs inside the last step, before the count and list are bound below,
        // so those appear only after the 500 ms pause in scanFinishedUpdater.
        if (progress == 100) {
            withContext(Dispatchers.Main) {
                scanFinishedUpdater(activity)
            }
        }

        progress++
    }
    activity.binding.countText.text = activity.scannedCount.toString()
    DuplicateFilesActivity.bindResultsView(activity, resultsView)
}
