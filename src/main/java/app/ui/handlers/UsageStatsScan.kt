package app.ui.handlers

import android.app.usage.UsageStats
import android.content.pm.PackageManager
import R8.C_2
import R8.D_2
import R8.M_2
import kotlinx.coroutines.async

// Starts one background task per usage entry and waits for all of them to finish.
suspend fun C_2.usageStatsScan(
    packages: List<UsageStats>,
    manager: PackageManager,
    requiredUsage: Double
): Any {

    // Sized to the input so the list never grows; an empty input passes an empty list on.
    val tasks = ArrayList<Any>(packages.size)
    for (stats in packages) {
        tasks.add(
            async(M_2.a) { mapUsageStats(manager, stats, requiredUsage) }
        )

    }
    return D_2.h(tasks)

}
