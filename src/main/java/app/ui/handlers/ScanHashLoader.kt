/*
 * Loads the preview groups from the database and passes them to categoryThumbnailUpdater, or hides
 * the files-count view when there are none. The DAO query runs in the caller's context, and only
 * the view work switches to Dispatchers.Main.
 */
package app.ui.handlers

import android.view.View
import app.duplicates.DuplicateDBModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity

suspend fun scanHashLoader(database: AppDatabase, activity: MainActivity) {
    // The empty starting list is replaced at once by the query result; the holder is the Ref type
    // that categoryThumbnailUpdater expects.
    val categoryHolder = Ref.ObjectRef<List<DuplicateDBModel>>().apply {
        element = ArrayList<DuplicateDBModel>()
    }

    val dao = database.imageGroupDao()
    categoryHolder.element = dao.getPreviewGroups().toMutableList()

    if (categoryHolder.element.isNotEmpty()) {
        withContext(Dispatchers.Main) {
            categoryThumbnailUpdater(categoryHolder, activity)
        }
    } else {
        withContext(Dispatchers.Main) {
            activity.binding.filesCount.visibility = View.GONE
        }
    }
}
