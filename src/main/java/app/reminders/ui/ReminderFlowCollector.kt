package app.reminders.ui

import app.core.FlowEmitter

/**
 * Collects the fragment's UI state; the state flow never completes.
 */
class ReminderFlowCollector(val fragment: DialogCancelHandler) {

    /**
     * Suspends for as long as uiState keeps emitting. Each state is handed to a FlowEmitter tied
     * to the fragment.
     */
    suspend fun collect() {
        fragment.model.uiState.collect(
            FlowEmitter(fragment, 3)
        )
    }

}
