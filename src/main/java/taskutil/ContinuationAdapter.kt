package taskutil

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import crash.UncaughtHandlerTask

/** Kind 27: once the previous task finished, runs the crash handler task and continues with its task. */
class ContinuationAdapter(private val target: Any, private val kind: Int) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> = (target as UncaughtHandlerTask).call()
}
