package app.ui.handlers

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Shows how far the scan's listing of the images has come, as the first half of the scan's
 * progress (DuplicateListCallback 1).
 */
class DuplicateScanProgressTask(
    private val activity: DuplicateFilesActivity,
    private val count: Int,
    private val total: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showScanProgress(activity, count, total, 0)
}

/**
 * Shows how far the hashing of the listed images has come, as the second half of the scan's
 * progress (DuplicateListCallback 2). With the last image (or 0 of 0, when the scan hashes none)
 * the screen's scan is complete: it is no longer marked as scanning, so the reload that the
 * scanner dispatches when it has stored the groups is not skipped. That is marked here, on the
 * scanner's thread, before that dispatch.
 */
class DuplicateScanCompleteTask(
    private val activity: DuplicateFilesActivity,
    private val count: Int,
    private val total: Int
) : suspend (CoroutineScope) -> Unit {
    init {
        if (count >= total) activity.isScanning = false
    }

    override suspend fun invoke(scope: CoroutineScope) = showScanProgress(activity, count, total, 50)
}

private fun showScanProgress(activity: DuplicateFilesActivity, count: Int, total: Int, start: Int) {
    if (total <= 0 || activity.isDestroyed) return
    val percent = start + count * 50 / total
    activity.binding.emptyState.loadingAnimation.progress = percent * 0.01f
    activity.binding.emptyState.percentText.text = percent.toString()
}
