package app.storage

import android.content.Context
import app.model.Reminder
import kotlinx.coroutines.flow.Flow

/** The after-call reminders: kept, listed, removed, and fired by an alarm at their time. */
interface CallHistoryStore {
    fun remindersFlow(): Flow<List<Reminder>>

    fun addReminder(context: Context, reminder: Reminder)

    fun removeReminder(context: Context, reminder: Reminder)
}
