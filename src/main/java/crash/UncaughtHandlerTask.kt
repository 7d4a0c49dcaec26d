/*
 * Writes one crash as a text file named crash_ plus the timestamp in the reports directory,
 * holding the thread name, a newline, then the stack trace.
 */
package crash

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import settings.InstructionBinding
import java.io.File

/** Writes a crash record for [throwable] on [thread], for the controller's reports. */
class UncaughtHandlerTask(
    private val controller: CrashController,
    private val timestamp: Long,
    private val throwable: Throwable,
    private val thread: Thread,
    private val settings: InstructionBinding,
) {
    fun call(): Task<Any?> {
        val dir = controller.reportingCoordinator.persistence.reportStore.reportsDir
        File(dir, "crash_$timestamp").writeText("${thread.name}\n${throwable.stackTraceToString()}")
        // The file is written before call returns, so the task is already complete; a failed write
        // throws instead of failing the task.
        return Tasks.forResult(null)
    }
}
