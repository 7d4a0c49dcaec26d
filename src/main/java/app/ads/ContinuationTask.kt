package app.ads

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import consent.ConsentController

/**
 * Kind 2: after the config and form fetches both finished, asks for consent information when both
 * succeeded, else fails with the first fetch's error.
 */
class ContinuationTask(
    private val controller: Any,
    private val first: Task<*>,
    private val second: Task<*>,
    private val kind: Int,
) : Continuation<List<Task<*>>, Task<Any?>> {
    override fun then(task: Task<List<Task<*>>>): Task<Any?> {
        val failure = first.exception ?: second.exception
        if (failure != null) return Tasks.forException(failure)
        @Suppress("UNCHECKED_CAST")
        return (controller as ConsentController).requestConsentInfo() as Task<Any?>
    }
}
