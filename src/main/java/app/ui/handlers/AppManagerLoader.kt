/*
 * Loads the stored duplicate preview groups and hands them to syncAppIcons on the main dispatcher
 * when there are any. The database query runs in the caller's coroutine context, so only the UI
 * steps switch to Main.
 */
package app.ui.handlers

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import app.duplicates.DuplicateDBModel

suspend fun AppManagerActivity.loadAppManagerList(appDatabase: AppDatabase) {

    var listApps: List<DuplicateDBModel>? = ArrayList()
    listApps = (listApps as ArrayList<DuplicateDBModel>)
    // This query is not wrapped in withContext, so it runs on whatever dispatcher the caller uses.
    listApps.addAll(appDatabase.imageGroupDao().getPreviewGroups())

    if (listApps.isNotEmpty()) {
        withContext(Dispatchers.Main) {
            syncAppIcons(listApps)
        }
    } else {
        // With no stored duplicate groups, only the loading indicator is hidden.
        withContext(Dispatchers.Main) {
            binding.header.loadingIndicator.visibility = View.GONE
        }
    }
}
