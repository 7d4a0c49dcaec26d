/*
 * Maps every UsageStats entry to a nullable DBModelBtUsageApp through mapUsageStats, each on the
 * Default dispatcher as a child of the receiving scope.
 */
package app.ui.handlers

import android.app.usage.UsageStats
import android.content.pm.PackageManager
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelBtUsageApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Starts one background task per usage entry and waits for all of them to finish.
suspend fun CoroutineScope.usageStatsScan(
    packages: List<UsageStats>,
    manager: PackageManager,
    requiredUsage: Double
): Any {

    val tasks = ArrayList<Deferred<DBModelBtUsageApp?>>(packages.size)
    for (stats in packages) {
        tasks.add(
            async(Dispatchers.Default) { mapUsageStats(manager, stats, requiredUsage) }
        )

    }
    // Results keep the order of packages; an empty input returns an empty list, and one failure
    // fails the whole wait.
    return tasks.awaitAll()

}
