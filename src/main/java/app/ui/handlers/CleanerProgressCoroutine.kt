package app.ui.handlers

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity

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
