/*
 * Turns the selected rows of the duplicate list into per-hash groups and deletes every file but
 * the first of each group that has more than one. It passes the deleted paths to the DAO's
 * runInTransaction, then removes hash groups that have at most one stored row left, and finally
 * reports DELETEMERGE to the activity. If no group has more than one checked file,
 * DuplicateFilesToastCoroutine runs on Main and nothing is deleted. DAO calls take lists of at
 * most 950 entries.
 */
package app.ui.handlers

import app.duplicates.DuplicateModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

class DeleteDuplicatesTask(private val activity: DuplicateFilesActivity) : suspend (CoroutineScope) -> Unit {

    constructor(activity: DuplicateFilesActivity, continuation: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val files = mutableMapOf<String, MutableList<DuplicateModel>>()
        var fileItem = mutableListOf<DuplicateModel>()

        // The adapter's list is used when adapter is set, otherwise fallbackAdapter's; the result
        // is reversed so each group's files come before its header row.
        val duplicateFiles = if (activity.adapter != null) {
            activity.adapter?.duplicateFiles?.toList()?.reversed()
        } else {
            activity.fallbackAdapter?.duplicateFiles?.toList()?.reversed()
        }

        // Walking backwards, a header row (priority -5) closes the group of selected files collected before it
        duplicateFiles!!.forEach { item ->
            if (item.priority == -5) {
                // A header with no selected files before it adds nothing, so unselected groups
                // never reach files; a later group with the same hash replaces the earlier one in
                // the map.
                if (fileItem.size > 0) {
                    files[item.hash] = fileItem
                    fileItem = mutableListOf()
                }
            } else if (item.selected) {
                // The copy gets false as its last argument; a selected row with a null uri or file
                // makes the !! throw.
                fileItem.add(DuplicateModel(item.hash,item.uri!!,item.file!!,item.size,item.selected,item.modified,false ))
            }
        }

        var shouldDelete = false
        for ((_, items) in files) {
            var checkedItemsCount = 0
            for (item in items) {
                if (item.isChecked) {
                    checkedItemsCount++
                }
            }
            // One group with more than one checked file is enough: DuplicateFilesSetupCoroutine
            // runs on Main and the scan stops there.
            if (checkedItemsCount > 1) {
                shouldDelete = true
                withContext(Dispatchers.Main, DuplicateFilesSetupCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
                break
            }
        }
        if (!shouldDelete) {
            withContext(Dispatchers.Main, DuplicateFilesToastCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
            return
        }

        val paths = mutableListOf<String?>()
        val singleEntryGroups = mutableListOf<String?>()

        for ((_, duplicates) in files) {
            // Index 0 is the file nearest the header in the reversed list. With adapter rows H, A,
            // B, C, all selected, the group is [C, B, A], so C stays while B and A are deleted.
            if (duplicates.size > 1) {
                // Keep the first file, delete others
                for (i in 1 until duplicates.size) {
                    val duplicate = duplicates[i]
                    paths.add(duplicate.path)
                    activity.deleteDuplicateFile(duplicate.file)
                }
            }
        }

        val dao = activity.database().imageGroupDao()
        // Both DAO loops split their lists at this size, so 2,000 paths go out as chunks of 950,
        // 950 and 100.
        val batchSize = 950

        if (paths.isNotEmpty()) {
            if (paths.size <= batchSize) {
                // ðŸ”¹ Ek hi batch me insert kar do
                dao.runInTransaction(paths)
            } else {
                // ðŸ”¹ Batches me todo
                val pathBatches = paths.chunked(batchSize)

                for (batch in pathBatches) {
                    // Each chunk is cast to MutableList to fit the DAO's parameter type.
                    dao.runInTransaction(batch as MutableList<String?>)
                }
            }
        }

        // Reversing before the stable sort by hash keeps the reversed stored order within each
        // hash; groupBy then maps each hash to its rows.
        val groups = dao.getAllImageGroups().reversed()
            .sortedWith(compareBy { it.hash })
            .groupBy { it.hash }

        if (groups.isNotEmpty()) {
            // A hash with at most one row left has no duplicate to show, so its id is collected
            // for deleteGroups.
            for ((groupId, _) in groups.filterValues { it.size <= 1 }) {
                singleEntryGroups.add(groupId)
            }
        }

        if (singleEntryGroups.isNotEmpty()) {
            if (singleEntryGroups.size <= batchSize) {
                dao.deleteGroups(singleEntryGroups)
            } else {
                for (batch in singleEntryGroups.chunked(batchSize)) {
                    dao.deleteGroups(batch as MutableList<String?>)
                }
            }
        }

        // Runs only after every delete and batch above has finished.
        activity.completeAction("DELETEMERGE")
    }
}
