/*
 * Builds one usage row from a UsageStats record. It resolves the package to its ApplicationInfo
 * and drops excluded or unknown packages. For the rest it reads the label and icon and formats the
 * foreground time.
 */
package app.ui.handlers

import android.app.usage.UsageStats
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelBtUsageApp
import java.util.concurrent.TimeUnit

/**
 * Converts [stats] to a DBModelBtUsageApp with its label, icon, foreground time and share of
 * [screenTime]. Returns null for system apps or when the package cannot be looked up.
 */
fun mapUsageStats(labelManager: PackageManager, stats: UsageStats, screenTime: Double): DBModelBtUsageApp? {
    val adsLabel: ApplicationInfo? = try {
        val applicationInfo = labelManager.getApplicationInfo(stats.packageName, 0)
        // Masks the lowest flag bit: flags of 129 give 1, so the app is dropped, while 128 gives 0
        // and the app is kept.
        if (applicationInfo.flags and 1 == 1) {
            null
        } else {
            applicationInfo
        }
    } catch (e: Exception) {
        null
    }
    if (adsLabel != null) {
        val packageName = labelManager.getApplicationLabel(adsLabel).toString()
        val icon: Drawable = labelManager.getApplicationIcon(adsLabel)
        val millisInForeground = stats.totalTimeInForeground
        // Thirty minutes in a two-hour screen time gives 1,800,000 / 7,200,000 × 100 = 25.0. A
        // screenTime of 0.0 gives Infinity.
        val percentage = (millisInForeground / screenTime) * 100
        // 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, formatted as
        // "01:02:05".
        val hex = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisInForeground), TimeUnit.MILLISECONDS.toMinutes(millisInForeground) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisInForeground) % TimeUnit.MINUTES.toSeconds(1), millisInForeground % 1000)
        return DBModelBtUsageApp(packageName, stats.packageName, hex, percentage, icon)
    } else {
        return null
    }
}
