/*
 * Delegates the whole junk scan to ZenbeBexActivity.scanJunkFiles for this activity.
 */
package app.ui.handlers

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity

suspend fun zenbeBexStartTask(activity: ZenbeBexActivity) {
        ZenbeBexActivity.scanJunkFiles(activity)
}
