/*
 * Collects the repository's reminders flow, with its upstream on Dispatchers.Default, into a
 * FlowEmitter for the view model.
 */
package app.reminders.ui

import app.core.FlowEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class ReminderLoader(val viewModel: DataUtilsAlt) {

    suspend fun load() {
        viewModel.repository.remindersFlow
            .flowOn(Dispatchers.Default)
            .collect(
                FlowEmitter(viewModel, 4)
            )
    }

}
