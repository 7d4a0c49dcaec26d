/*
 * Collects the repository's reminders flow, with upstream work on Dispatchers.IO, into a
 * FlowEmitter for the view model, suspending while collection runs.
 */
package app.reminder

import app.core.FlowEmitter
import data.ReminderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun observeStateCoroutine(item: ReminderViewModel) {

    val repository = item.repository as ReminderRepository
    repository.remindersFlow()
        .flowOn(
            Dispatchers.IO
        )
        .collect(
            FlowEmitter(item, 6)
        )

}
