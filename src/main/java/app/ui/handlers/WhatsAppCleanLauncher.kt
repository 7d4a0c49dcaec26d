/*
 * Runs WtsCleanerNativeAdCoroutine on the main thread, then launches whatsAppCleanTask in a new IO
 * scope and suspends until that job completes.
 */
package app.ui.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity

suspend fun whatsAppCleanLauncher(activity: WtsAppCleanerActivity) {
    withContext(Dispatchers.Main) {
        WtsCleanerNativeAdCoroutine(activity).invoke()
    }

    val job = CoroutineScope(Dispatchers.IO).launch {
        whatsAppCleanTask(activity)
    }

    // WAIT
    job.join()
}
