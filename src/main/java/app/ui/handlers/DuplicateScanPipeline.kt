/*
 * Turns stored duplicate-hash records into the flat list of headers and children that the
 * duplicates screen renders. If runtime hash entries are pending, it starts the progress
 * animation, hands them to DuplicateScanner.saveAndGroup and stops there. Otherwise it reads the
 * saved groups, sorts them by hash and rebuilds activity.items together with the selected,
 * duplicate and scanned counters. Each hash gives one header row followed by its files; the first
 * file is the one to keep and the rest are marked as duplicates. The finished list is shown
 * through scanCompletionRunner on the main thread, and DuplicateScanPipeline wraps the function as
 * a coroutine body.
 */
package app.ui.handlers

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import androidx.recyclerview.widget.RecyclerView
import app.duplicates.DeleteItemTask
import app.duplicates.DuplicateDBModel
import app.duplicates.DuplicateModel
import app.duplicates.DuplicateScanner
import app.duplicates.FileItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.HshesForDuplicateModel
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.RunTimeDuplicartes
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

suspend fun duplicateScanPipeline(activity: DuplicateFilesActivity, resultsView: RecyclerView) {
    val dao = activity.database.imageGroupDao()
    val runTtime:ArrayList<RunTimeDuplicartes> =  dao.getAllHashesRuntime() as ArrayList<RunTimeDuplicartes>

    val allGroups: List<DuplicateDBModel?>

    // Pending runtime hashes come first: they are grouped and saved, and this call then returns
    // without building any list.
    if (runTtime.isEmpty()) {
        allGroups = dao.getAllImageGroups()
    } else {
        val allHashes = dao.getAllHashes()
        val scanner = DuplicateScanner()
        withContext(Dispatchers.Main) {
            scanProgressAnimator(activity)
        }
        scanner.saveAndGroup(activity,activity.database,allHashes as ArrayList<HshesForDuplicateModel>,runTtime)
        return
    }

    // Sorting by hash keeps records with equal hashes next to each other, and the LinkedHashMaps
    // below keep that order, so the groups appear in hash order.
    val pretty: List<DuplicateDBModel> = allGroups.filterNotNull().sortedBy { it.hash }

    activity.selectedCount = 0
    activity.items = ArrayList<FileItem>()
    activity.selectedCount = 0

    // With no stored groups, a fresh media scan starts and the item list stays empty.
    // Once a scan has reloaded the list (hasChanges), the screen shows that none were found instead.
    if (pretty.isEmpty()) {
        withContext(Dispatchers.Main) {
            if (activity.hasChanges) scanCompletionRunner(activity, resultsView) else mediaScanStarter(activity)
        }
        return
    }

    activity.hasResults = true
    activity.scannedCount = 0

// ====== VALIDATION PASS: delete hashes left with a single record ======
    // Build map: hash -> list of records (query ke results se)
    val hashToRecords: MutableMap<String, MutableList<DuplicateDBModel>> = LinkedHashMap()
    for (r in pretty) {
        hashToRecords.getOrPut(r.hash) { ArrayList() }.add(r)
    }
    // A hash with only one record has its stored rows deleted. For example, records with hashes A,
    // A and B delete the rows for B.
    for ((hashKey, items3) in hashToRecords) {
        if (items3.size <= 1) {
            val oldHash = items3[0].hash
            dao.deleteByHash(oldHash)
        }
    }
// ====== END VALIDATION PASS ======

    // Group by hash to produce header rows and children
    val hashToGroups: MutableMap<String, MutableList<DuplicateDBModel>> = LinkedHashMap()
    for (r in pretty) {
        hashToGroups.getOrPut(r.hash) { ArrayList() }.add(r)
    }

    for ((hashKey, items3) in hashToGroups) {
        // count children
        val children = ArrayList<DuplicateModel>()
        for (it2 in items3) {
            activity.scannedCount++

            val item0 = DuplicateModel(hashKey, it2.path, File(it2.path), it2.size, it2.miliseconds)
            children.add(item0)
        }

        // header row

        val header = FileItem(hashKey, children.size)
        activity.items.add(header)

        // headerIndex is the header's position in activity.items; each child stores it so that a
        // row can find its group header.
        val headerIndex = activity.items.size - 1
        for (i in children.indices) {
            val ch = children[i]
            // The first file in a group is the keeper. Its duplicate flag is false and it does not
            // raise duplicateCount, but it does raise selectedCount. For a group of three files,
            // selectedCount goes up by 3 and duplicateCount by 2.
            if (i == 0) {
                activity.selectedCount++
                val keeper =
                    FileItem(hashKey, false, -9, ch.size, 1, headerIndex, ch.file, ch.miliseconds,ch.path, true)
                activity.items.add(keeper)
                continue
            }

            activity.duplicateCount++
            activity.selectedCount++

            val childItem = FileItem(hashKey, true, -9, ch.size, 1, headerIndex, ch.file, ch.miliseconds,ch.path, true)
            activity.items.add(childItem)
        }
    }

    // Update UI
    withContext(Dispatchers.Main) {
        scanCompletionRunner(activity, resultsView)
    }
}

/**
 * duplicateScanPipeline as the coroutine body that the screen launches.
 */
class DuplicateScanPipeline(
    private val activity: DuplicateFilesActivity,
    private val resultsView: RecyclerView,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the body only runs the pipeline with the stored activity and
     * view.
     */
    override suspend fun invoke(scope: CoroutineScope) = duplicateScanPipeline(activity, resultsView)
}
