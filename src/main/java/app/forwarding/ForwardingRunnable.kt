package app.forwarding

import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.core.areConstraintsUnmet
import app.core.future
import app.core.lock
import com.google.common.util.concurrent.ListenableFuture

/**
 * Kind 7: when the delegate worker's future completes, the tracking worker takes its result, or
 * retries if the constraints became unmet meanwhile.
 */
class ForwardingRunnable(private val kind: Int, private val target: Any, private val inner: ListenableFuture<*>) : Runnable {
    override fun run() {
        val worker = target as ConstraintTrackingWorker
        synchronized(worker.lock) {
            if (worker.areConstraintsUnmet) {
                worker.future.set(ListenableWorker.Result.retry())
            } else {
                @Suppress("UNCHECKED_CAST")
                worker.future.setFuture(inner as ListenableFuture<ListenableWorker.Result>)
            }
        }
    }
}
