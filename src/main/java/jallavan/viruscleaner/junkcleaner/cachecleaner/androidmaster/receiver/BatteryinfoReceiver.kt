package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.util.Calendar
import prefs.PrefsManager

/**
 * The hourly alarm that the battery dashboard sets on its first launch: keeps the current battery
 * level in the history the dashboard's chart draws (prefs "hours" and "bp", with the same rules
 * as BatteryManagementActivity.recordHourlyLevel) and marks that a history exists ("fb").
 */
class BatteryinfoReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // ACTION_BATTERY_CHANGED is sticky, so registering no receiver returns its last value.
        val battery = context.applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return
        val level = battery.getIntExtra("level", -1)
        if (level < 0) return
        val currentHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        val prefsManager = PrefsManager.getInstance(context)
        val hours = prefsManager.getIntList("hours")
        val levels = prefsManager.getIntList("bp")
        // One reading per clock hour, the newest last.
        val oldIndex = hours.indexOf(currentHour)
        if (oldIndex != -1 && oldIndex < levels.size) {
            hours.removeAt(oldIndex)
            levels.removeAt(oldIndex)
        }
        hours.add(currentHour)
        levels.add(level)
        // The day ends at this hour: readings older than the same hour one day back are dropped.
        val keepFrom = hours.indexOf(currentHour + 1)
        if (keepFrom > 0) {
            hours.subList(0, keepFrom).clear()
            levels.subList(0, keepFrom).clear()
        }
        prefsManager.putIntList("hours", hours)
        prefsManager.putIntList("bp", levels)
        prefsManager.prefs.edit().putFloat("fb", 1.0f).apply()
    }
}
