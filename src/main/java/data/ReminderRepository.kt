/*
 * Keeps the reminder list in a state flow mirrored to one preference. Each add or remove rewrites
 * the whole list, sorted by date, and then sets or cancels that reminder's alarm. write is the
 * only place the flow changes, so the flow always matches what was last stored. Both changes are
 * synchronized on the repository.
 */
package data

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.domain.AfterCallReceiver
import app.domain.PreferenceKey
import app.logging.AppLogger
import app.model.Reminder
import app.storage.CallHistoryStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.milavia.aftercall.commons.receivers.ACReminderReceiver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The reminders, kept as a JSON list in the after-call preferences. Each one has an alarm that
 * sends ACReminderReceiver its id, title and colour at the reminder's time.
 */
class ReminderRepository(private val preferences: AfterCallReceiver) : CallHistoryStore {

    /**
     * The preference is read only here, when the repository is built.
     */
    private val reminders = MutableStateFlow(read())

    override fun remindersFlow(): Flow<List<Reminder>> = reminders.asStateFlow()

    @Synchronized
    override fun addReminder(context: Context, reminder: Reminder) {
        // Dropping any entry with the same id first makes add an update as well. Re-adding id 5
        // with a new date replaces the old entry. Through FLAG_UPDATE_CURRENT and request code 5,
        // it also replaces the same alarm.
        write(reminders.value.filter { it.id != reminder.id } + reminder)
        schedule(context, reminder)
    }

    @Synchronized
    override fun removeReminder(context: Context, reminder: Reminder) {
        write(reminders.value.filter { it.id != reminder.id })
        cancel(context, reminder)
    }

    /**
     * A missing preference gives an empty list. Unreadable JSON is logged and also gives an empty
     * list, which the next write then replaces.
     */
    private fun read(): List<Reminder> = try {
        preferences.getString(PreferenceKey.REMINDERS)
            ?.let { Gson().fromJson<List<Reminder>>(it, object : TypeToken<List<Reminder>>() {}.type) }
            .orEmpty()
            .sortedBy { it.date }
    } catch (e: Exception) {
        AppLogger.error("error reading reminders: $e", "ReminderRepository")
        emptyList()
    }

    private fun write(list: List<Reminder>) {
        val sorted = list.sortedBy { it.date }
        preferences.putString(PreferenceKey.REMINDERS, Gson().toJson(sorted))
        reminders.value = sorted
    }

    private fun alarmIntent(context: Context, reminder: Reminder, flags: Int): PendingIntent? {
        val intent = Intent(context, ACReminderReceiver::class.java)
            .putExtra("INTENT_DATA_ID", reminder.id)
            .putExtra("INTENT_DATA_TITLE", reminder.title)
            .putExtra("INTENT_DATA_COLOR", reminder.color)
        // The reminder id is the request code, so schedule and cancel build matching intents;
        // FLAG_IMMUTABLE is added to whatever flags the caller passes.
        return PendingIntent.getBroadcast(context, reminder.id, intent, flags or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun schedule(context: Context, reminder: Reminder) {
        try {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = alarmIntent(context, reminder, PendingIntent.FLAG_UPDATE_CURRENT) ?: return
            // Without the exact-alarm permission the alarm may come a little late.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.date, pendingIntent)
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.date, pendingIntent)
            }
        } catch (e: Exception) {
            // A scheduling failure is only logged; the reminder stays in the stored list.
            AppLogger.error("error scheduling reminder ${reminder.id}: $e", "ReminderRepository")
        }
    }

    private fun cancel(context: Context, reminder: Reminder) {
        // FLAG_NO_CREATE gives null when no such intent exists, so removing a reminder that has no
        // alarm cancels nothing.
        val pendingIntent = alarmIntent(context, reminder, PendingIntent.FLAG_NO_CREATE) ?: return
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
        pendingIntent.cancel()
    }
}
