/*
 * Builds the battery-usage list for the last hour and hands it to the UI. Usage stats come from
 * UsageStatsManager, and batteryStatsLoader turns them into per-app rows on Dispatchers.Default.
 * Those rows are then filtered, de-duplicated by package, sorted, stripped of this app's own row
 * and passed to UpdateBatteryListContinuation on the main thread. load must be called from a
 * coroutine.
 */
package app.ui.handlers

import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelBtUsageApp
import sorting.SortComparator

class BatteryUsageLoader(private val appContext: BatteryManagementActivity, private val activity: BatteryManagementActivity, private val context: BatteryManagementActivity) {
    suspend fun load() {
        val usm = appContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // 3600000 ms is one hour, so only usage from the last hour is queried.
        val startEx = System.currentTimeMillis() - 3600000L
        val listtwo = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, startEx, System.currentTimeMillis()) as MutableList<UsageStats>
        var totalEx = 0.0

        for (usageStats2 in listtwo) {
            totalEx += java.lang.Double.valueOf(usageStats2.totalTimeInForeground.toDouble())
        }
        val pm = activity.packageManager!!

        val statsTask = (withContext(Dispatchers.Default) { context.batteryStatsLoader(listtwo, pm, totalEx) } as List<DBModelBtUsageApp?>).filterNotNull()
        val statsList = statsTask.mapNotNullTo(ArrayList()) { it }.toCollection(ArrayList())
        val newStatsList = ArrayList<DBModelBtUsageApp>()
        for (stats in statsList) {
            val percent = stats.percent
            // Rows whose percent is null or below 0.01 are dropped, so 0.009 goes and 0.01 stays.
            if (percent != null && percent.toDouble() >= 0.01) {
                newStatsList.add(stats)
            }
        }
        // Keyed by package name, so the first row for a package wins, and the let drops rows whose
        // package name is null.
        val newStatsTwo = HashMap<String?, DBModelBtUsageApp>()
            for (stats in newStatsList) {
                if (!newStatsTwo.containsKey(stats.packname)) {
                    stats.packname?.let { newStatsTwo[it] = stats }
                }
            }
            statsList.clear()
        statsList.addAll(newStatsTwo.values)
            // HashMap values come out in no fixed order, so sorting has to follow de-duplication.
            if (statsList.size > 1) statsList.sortWith(SortComparator(10))
        // Drop this app's own entry
        for (stats in statsList) {
            try {
                if (stats.packname.equals(appContext.packageName, false)) {
                    // Breaking right after remove stops the loop before the iterator's next step,
                    // which would throw ConcurrentModificationException. Only the first matching
                    // row is removed.
                    statsList.remove(stats)
                    break
                }
            } catch (ignored: Exception) {
                ignored.message
            }
        }
        withContext(Dispatchers.Main, UpdateBatteryListContinuation(context, statsList, null) as suspend CoroutineScope.() -> Unit)
    }
}
