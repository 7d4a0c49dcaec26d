package continuations

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import crash.CrashController

/**
 * Kind 12: once data collection is allowed and the settings arrived, sends the stored crash
 * reports of the holder's controller (its second value).
 */
class ChainedContinuation(private val holder: app.dispatch.DispatchHolder, private val kind: Int) : SuccessContinuation<Any?, Any?> {
    override fun then(settings: Any?): Task<Any?> {
        val controller = holder.second as CrashController
        @Suppress("UNCHECKED_CAST")
        return controller.reportingCoordinator.sendReports(controller.backgroundWorker.executor, null) as Task<Any?>
    }
}
