/*
 * Animates the progress bar's second half, from 51 up to 100.
 */
package app.ui.handlers

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity

internal suspend fun progressFinish(activity: WtsAppCleanerActivity) {
    activity.animateProgress(51, 100)
}
