/*
 * Serializes runnables onto a shared executor: enqueue appends under the lock and submits a drain
 * only when none runs, so tasks never overlap.
 */
package app.scheduling

import java.util.concurrent.Executor

/** Runs queued runnables one at a time, in order, on [executor]. */
class TaskQueue(private val executor: Executor) : Executor {
    private val queue = ArrayDeque<Runnable>()
    private var running = false

    fun enqueue(task: Runnable) {
        synchronized(this) {
            queue.addLast(task)
            if (running) return
            running = true
        }
        executor.execute(::drain)
    }

    override fun execute(command: Runnable) = enqueue(command)

    private fun drain() {
        while (true) {
            val next = synchronized(this) {
                // Clearing running in the same lock lets the next enqueue start a new drain.
                queue.removeFirstOrNull() ?: run { running = false; null }
            } ?: return
            next.run()
        }
    }
}
