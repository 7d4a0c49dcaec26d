package app.ui.handlers

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun cleanerProgress(activity: WtsAppCleanerActivity) {
    activity.animateProgress(0, 50)
    // Once selectedPosition reaches pendingAction the bar finishes here. Otherwise a
    // WtsScanCallback is stored in adCallback instead.
    if (activity.selectedPosition >= activity.pendingAction) {
        activity.animateProgress(51, 100)
    } else {
        activity.adCallback = WtsScanCallback(activity, 3)
    }
}

/**
 * The scan's progress bar as startScan launches it on the main dispatcher; the continuation
 * argument is the one a launch supplies itself, so the caller passes null.
 */
class CleanerProgressCoroutine(private val activity: WtsAppCleanerActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = cleanerProgress(activity)
}
