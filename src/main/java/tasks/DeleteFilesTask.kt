package tasks

import app.ui.handlers.whatsAppCleanLauncher
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The WhatsApp cleaner's delete, as the Clean dialog (NotificationHandler kind 25) and
 * startCleaning launch it: the cleaning state, the delete of the selected items, then the result.
 * The continuation argument is the one a launch supplies itself, so callers pass null.
 */
class DeleteFilesTask(private val activity: WtsAppCleanerActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = whatsAppCleanLauncher(activity)
}
