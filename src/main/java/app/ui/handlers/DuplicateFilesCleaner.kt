/*
 * For a duplicate group header at a given position, reads the group's items from secondAdapter,
 * queues each item's file for cleaning and deletes each item's hash from the image group table,
 * then tracks a "Merge" event. The class wraps this call as a suspend (CoroutineScope) -> Unit so
 * it can be handed to a coroutine builder; its continuation argument is not stored.
 */
package app.ui.handlers

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.duplicates.FileItem
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

suspend fun DuplicateFilesActivity.cleanDuplicateFiles(position: Int, appItemInfo: FileItem,activity: DuplicateFilesActivity) {

        val arrayList = ArrayList<String?>()
        // Indices run from position + 2 through position + type inclusive; position 10 with type 4
        // visits 12, 13 and 14. A null item, hash or file throws through the !! operators.
        for (i in position + 2..position + appItemInfo.type) {
            val imageItem = activity.secondAdapter!!.duplicateFiles?.get(i)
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
 * cleanDuplicateFiles as the coroutine body that DuplicateItemToggle launches for a group header.
 */
class DuplicateFilesCleaner(
    private val position: Int,
    private val appItemInfo: FileItem,
    private val activity: DuplicateFilesActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.cleanDuplicateFiles(position, appItemInfo, activity)
}
