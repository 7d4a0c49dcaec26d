package battery

import android.view.View
import app.battery.BatteryStatusFragment
import app.binding.MainScreenBinding
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The details load of UiUpdateLambda kind 3: reads the stored duplicate preview groups and, on the
 * main thread, shows the fragment's details layout when there are any, else hides it.
 */
class BatteryStatusJob(
    private val database: AppDatabase,
    private val fragment: BatteryStatusFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val groups = database.imageGroupDao().getPreviewGroups()
        withContext(Dispatchers.Main) {
            val binding = fragment.getBindingHolder().binding as? MainScreenBinding ?: return@withContext
            binding.detailsLayout.visibility = if (groups.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
