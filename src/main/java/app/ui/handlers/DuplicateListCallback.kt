/*
 * Handles two-argument list events on the duplicate-files screen, with the index fixed at
 * construction picking the branch. Index 0 opens the pager view at the tapped position. Index 1
 * and any other index launch a scan task on the main thread for a position and a group position.
 */
package app.ui.handlers

import android.view.View
import app.duplicates.FileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

class DuplicateListCallback(private val activity: DuplicateFilesActivity, private val index: Int) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val activity = activity
        when (index) {
            0 -> {
                // The FileItem is only cast, not used.
                val list = p1 as FileItem
                    val position = p2 as Int
                    activity.binding.navLayout.visibility = View.VISIBLE
                    activity.binding.frameOne.visibility = View.GONE
                    activity.binding.helperText.text = activity.getString(R.string.main_duplicate)
                    activity.pager?.currentItem = position

            }
            1 -> {
                val position = p1 as Int
                val groupPosition = p2 as Int
                    // Assigning scanJob replaces the stored Job reference, and a job already
                    // stored there is not cancelled here.
                    activity.scanJob = CoroutineScope(Dispatchers.Main).launch(block = DuplicateScanProgressTask(activity, position, groupPosition))
            }
            else -> {
                val position = p1 as Int
                val groupPosition = p2 as Int
                    activity.scanJob = CoroutineScope(Dispatchers.Main).launch(block = DuplicateScanCompleteTask(activity, position, groupPosition))
            }
        }
        return Unit
    }
}
