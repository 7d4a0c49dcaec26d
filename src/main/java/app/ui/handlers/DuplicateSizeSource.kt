/*
 * Reports each item's size to the StateRefresher base as the absolute status value of the
 * adapter's duplicate entry at that index. Both modes read it the same way.
 */
package app.ui.handlers

import app.core.StateRefresher
import kotlin.math.abs
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

class DuplicateSizeSource(private val activity: DuplicateFilesActivity, private val mode: Int) :
    StateRefresher(2) {
    override fun itemSize(i: Int): Int {
        return when (mode) {
            0 -> abs(activity.adapter?.duplicateFiles?.get(i)?.status!!)
            else -> abs(activity.adapter?.duplicateFiles?.get(i)?.status!!)
        }
    }
}
