package app.ui.handlers

import android.view.View
import app.duplicates.DuplicateDBModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity

/**
 * Reads the preview groups from the database and shows them on the main thread,
 * or hides the preview section when there are none.
 */
suspend fun loadBatteryApps(dbRef: Ref.ObjectRef<*>, c: BatteryManagementActivity) {
    var list: MutableList<DuplicateDBModel> = ArrayList()
    // dbRef.element must hold an AppDatabase, or this cast throws. The empty ArrayList above is
    // always replaced here.
    list = (dbRef.element as AppDatabase).imageGroupDao().getPreviewGroups().toMutableList()
    if (list.isNotEmpty()) {
        // Only the view updates are switched to the main thread. The query above runs in the
        // caller's context.
        withContext(Dispatchers.Main) { loadBatteryIcons(list, c) }
    } else {
        withContext(Dispatchers.Main) { c.binding.previewLayout.previewSection.visibility = View.GONE }
    }
}
