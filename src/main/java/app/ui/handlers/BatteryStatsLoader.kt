/*
 * Wraps usageStatsScan in coroutineScope, so the suspend call returns only after every per-entry
 * mapping task it starts has finished or failed.
 */
package app.ui.handlers

import android.app.usage.UsageStats
import android.content.pm.PackageManager
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity
import kotlinx.coroutines.coroutineScope

suspend fun BatteryManagementActivity.batteryStatsLoader(
    packages: List<UsageStats>,
    manager: PackageManager,
    requiredUsage: Double
) = coroutineScope {
    usageStatsScan(packages, manager, requiredUsage)
}
