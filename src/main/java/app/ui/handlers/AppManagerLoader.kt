package app.ui.handlers

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelAppInfo

suspend fun AppManagerActivity.loadAppManagerList(appDatabase: AppDatabase) {

    var listApps: List<DBModelAppInfo>? = ArrayList()
    listApps = (listApps as ArrayList<DBModelAppInfo>)
    listApps.addAll(appDatabase.imageGroupDao().getAllApps())

    if (listApps.isNotEmpty()) {
        // Only the icon sync is moved to the main thread; the database read above runs on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            syncAppIcons(listApps)
        }
    } else {
        // With no stored apps, only the loading indicator is hidden.
        binding.header.loadingIndicator.visibility = View.GONE
    }
}
