/*
 * Deletes the user's selected duplicates, then prunes groups that no longer hold duplicates.
 * Selected items are taken from the main adapter or the fallback one, removed through the
 * activity, and their URIs are passed to the DAO. Afterwards all image groups are reloaded, hashes
 * left with a single entry are deleted, and the activity refreshes with "DELETE".
 */
package app.ui.handlers

import app.duplicates.DuplicateDBModel
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

suspend fun deleteDuplicates(activity: DuplicateFilesActivity) {
    val deletedHashes = ArrayList<String?>()
    val files = ArrayList<String?>()
    val adapter = activity.adapter
    // If both adapters are null, the !! throws.
    val duplicateFiles = if (adapter != null) {
        adapter.duplicateFiles!!
    } else {
        activity.fallbackAdapter?.duplicateFiles!!
    }
    duplicateFiles.forEach { item ->
        if (item.priority != -5) {
            if (item.selected) {
                files.add(item.uri)
                item.file?.let { activity.removeFile(it) }
            }
        }
    }
    if (files.isNotEmpty()) {
        // Large lists are passed to the DAO in batches of 950 entries
        if (files.size > 950) {
            // For example, 2000 URIs go in three batches of 950, 950 and 100.
            val chunks = files.chunked(950)
            if (chunks.isNotEmpty()) {
                for (chunk in chunks) {
                    activity.database.duplicateDao().runInTransaction(chunk as MutableList<String?>)
                }
            }
        } else {
            activity.database.duplicateDao().runInTransaction(files)
        }
    }

    val imageGroups = activity.database.duplicateDao().getAllImageGroups()
    val sortedGroups = imageGroups.sortedBy { it.hash }
    val map = sortedGroups.groupBy { it.hash }
    if (map.isNotEmpty()) {
        val singles = LinkedHashMap<String, List<DuplicateDBModel>>()
        for (entry in map.entries) {
            // This runs after the row deletion, so the group sizes already reflect it.
            if (entry.value.size <= 1) {
                singles[entry.key] = entry.value
            }
        }
        for (key in singles.keys) {
            deletedHashes.add(key)
        }
    }

    if (deletedHashes.isNotEmpty()) {
        if (deletedHashes.size <= 950) {
            activity.database.duplicateDao().deleteGroups(deletedHashes)
        } else {
            for (chunk in deletedHashes.chunked(950)) {
                activity.database.duplicateDao().deleteGroups(chunk as MutableList<String?>)
            }
        }
    }
    activity.refreshFiles("DELETE")
}
