package app.reminders.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.AfterCallDismissHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The messages tab: the ready-made messages, followed by the row for a message of one's own. */
class DataUtilsAlt(val repository: AfterCallDismissHandler) : ViewModel() {

    /** Filled by ReminderLoader (FlowEmitter kind 4). */
    val state = MutableStateFlow<List<Any?>>(emptyList())
    val uiState: StateFlow<List<Any?>> = state.asStateFlow()

    init {
        viewModelScope.launch { ReminderLoader(this@DataUtilsAlt).load() }
    }
}
