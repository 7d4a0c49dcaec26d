package app.reminder

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Reminder
import app.storage.CallHistoryStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The reminders tab: the reminders as the repository holds them, and adding or removing one. */
class ReminderViewModel(val repository: CallHistoryStore) : ViewModel() {

    /** Filled by observeStateCoroutine from the repository. */
    val remindersState = MutableStateFlow<List<Reminder>>(emptyList())
    val reminders: StateFlow<List<Reminder>> = remindersState.asStateFlow()

    private var started = false

    /** Starts following the repository's reminders, once. */
    fun start() {
        if (started) return
        started = true
        viewModelScope.launch { observeStateCoroutine(this@ReminderViewModel) }
    }

    /** Keeps the reminder and sets its alarm. */
    fun addReminder(context: Context, reminder: Reminder) {
        repository.addReminder(context, reminder)
    }

    /** The row button: removes the reminder and its alarm. */
    fun handleReminder(context: Context, reminder: Reminder) {
        repository.removeReminder(context, reminder)
    }
}
