/*
 * Reads the items that follow a group header in adapter, adds each item's file to the clean list
 * and deletes their hashes from the image group table before tracking a "Merge" event. The
 * DuplicateFilesMerger class exposes this as a suspend lambda over CoroutineScope, capturing the
 * position, item and activity at construction. The activity parameter of mergeDuplicateFiles is
 * used in place of the receiver.
 */
package app.ui.handlers

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.duplicates.FileItem
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

suspend fun DuplicateFilesActivity.mergeDuplicateFiles(position: Int, appItemInfo: FileItem,activity: jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity) {

        val arrayList = ArrayList<String?>()
        // Each index is read with get, so a range that runs past the end of duplicateFiles fails
        // there before any deletion happens.
        for (i in position + 2..position + appItemInfo.type) {
            val imageItem = activity.adapter!!.duplicateFiles?.get(i)
            arrayList.add(imageItem!!.hash!!)
            activity.addToCleanList(imageItem.file!!)
        }

        if (arrayList.isNotEmpty()) {
            if (arrayList.size <= 950) {
                activity.database().imageGroupDao().deleteGroups(arrayList)
            } else {
                // Larger lists are written in chunks of at most 950 hashes
                val list2 = arrayList.chunked(950)
                list2.forEach {
                    activity.database().imageGroupDao().deleteGroups(it as MutableList<String?>)
                }
            }
        }
        activity.trackEvent("Merge")
    }

/**
 * mergeDuplicateFiles as the coroutine body that DuplicateItemToggle launches for a group header.
 */
class DuplicateFilesMerger(
    private val position: Int,
    private val appItemInfo: FileItem,
    private val activity: DuplicateFilesActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.mergeDuplicateFiles(position, appItemInfo, activity)
}
