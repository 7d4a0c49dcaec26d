package runner

import android.util.Log

/** Runs a step and logs, rather than throws, what it throws. */
class SafeRunnableTask(private val step: (Any?) -> Unit) {
    fun start(argument: Any?) {
        try {
            step(argument)
        } catch (e: Exception) {
            Log.w("SafeRunnableTask", "task failed", e)
        }
    }
}
