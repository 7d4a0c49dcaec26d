/*
 * Merges one duplicate group. It walks the adapter rows from startIndex + 2 through startIndex +
 * group.type, passes each row's file to processDuplicateFile and collects its hash. It then
 * deletes those hashes through the duplicate DAO and finally calls completeAction("Merge").
 */
package app.ui.handlers

import app.duplicates.FileItem
import kotlin.coroutines.Continuation
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

class DuplicateBatchProcessor(
    private val startIndex: Int,
    private val group: FileItem,
    private val activity: DuplicateFilesActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored.
     */
    constructor(startIndex: Int, group: FileItem, activity: DuplicateFilesActivity, continuation: Continuation<*>?) :
        this(startIndex, group, activity)

    override suspend fun invoke(scope: CoroutineScope) = process()

    suspend fun process() {
        val hashList = ArrayList<String>()
        // The range is inclusive. For example, startIndex 10 with type 4 visits rows 12, 13 and
        // 14, and a type below 2 visits none.
        for (index in (startIndex + 2)..(startIndex + group.type)) {
            val item = activity.primaryAdapter?.duplicateFiles?.get(index)
            val hash = item?.hash
            // A null hash throws at this !!, and a null item throws on the next line.
            hash.let { hashList.add(it!!) }
            val file = item!!.file
            activity.processDuplicateFile(file!!)
        }
        if (hashList.isNotEmpty()) {
            val chunkSize = 950
            if (hashList.size <= chunkSize) {
                activity.database.duplicateDao().deleteGroups(hashList)
            } else {
                // Split the list into batches of at most 950 entries
                val chunks = ArrayList<List<String>>()
                // For example, 2000 hashes give chunks starting at 0, 950 and 1900, of sizes 950,
                // 950 and 100. toMutableList copies each subList view into its own list.
                for (i in hashList.indices step chunkSize) {
                    chunks.add(hashList.subList(i, min(hashList.size, i + chunkSize)).toMutableList())
                }
                if (chunks.isNotEmpty()) {
                    for (chunk in chunks) {
                        activity.database.duplicateDao().deleteGroups(chunk as MutableList<String?>)
                    }
                }
            }
        }
        // Runs even when no hashes were collected.
        activity.completeAction("Merge")
    }
}
