/*
 * Reads preview groups from the image group DAO of the AppDatabase held in the ref. If any exist,
 * they go to JunkIconLoader on the main thread; otherwise the preview group in ZenbeBexActivity is
 * hidden there.
 */
package app.ui.handlers

import app.duplicates.DuplicateDBModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity

class ZenbeBexLoader(
    private val itemsRef: Ref.ObjectRef<AppDatabase>,
    private val activity: ZenbeBexActivity
) {

    /**
     * The DAO query runs on the caller's dispatcher; the icon loading and view updates switch to
     * Dispatchers.Main.
     */
    suspend fun load() {
        val db = itemsRef.element
        val previewSource = db.imageGroupDao()
        val previewList = Ref.ObjectRef<List<DuplicateDBModel>>()
        // The query result is copied into a list and wrapped in a new ObjectRef, which is the form
        // JunkIconLoader takes.
        previewList.element = previewSource.getPreviewGroups().toMutableList()

        // Both branches touch views, so each one switches to the main dispatcher.
        if (previewList.element.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                JunkIconLoader(previewList, activity).load()
            }
        } else {
            withContext(Dispatchers.Main) {
                activity.binding.content.previewGroup.visibility = android.view.View.GONE
            }
        }
    }
}
