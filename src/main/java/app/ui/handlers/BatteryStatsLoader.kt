package app.ui.handlers

import android.app.usage.UsageStats
import android.content.pm.PackageManager
import R8.D_2
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity

suspend fun BatteryManagementActivity.batteryStatsLoader(
    packages: List<UsageStats>,
    manager: PackageManager,
    requiredUsage: Double
) = D_2.j {
    // All three arguments pass through unchanged, and the result is whatever D_2.j returns.
    usageStatsScan(packages, manager, requiredUsage)
}
