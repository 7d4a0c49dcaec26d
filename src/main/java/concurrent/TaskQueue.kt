package concurrent

import java.util.concurrent.Executor
import java.util.logging.Logger

/** Queued tasks that worker runnables take one at a time; [backend] supplies the threads. */
class TaskQueue(@JvmField val name: String, @JvmField val backend: Backend) {
    private val nodes = ArrayDeque<TaskNode>()

    /** The runner this queue belongs to: the queue itself. */
    val runner: TaskQueue
        get() = this

    fun schedule(node: TaskNode) {
        node.queue = this
        synchronized(this) { nodes.addLast(node) }
    }

    /** The next task to run, or null when none is left. Callers hold the queue's lock. */
    fun pollNode(): TaskNode? = nodes.removeFirstOrNull()

    /** Where the worker runnables run. */
    class Backend(@JvmField val executor: Executor)

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(TaskQueue::class.java.name)

        @JvmStatic
        fun runNode(queue: TaskQueue, node: TaskNode) {
            val thread = Thread.currentThread()
            val oldName = thread.name
            thread.name = node.name
            try {
                node.block()
            } finally {
                thread.name = oldName
            }
        }
    }
}

/** One queued task. */
class TaskNode(@JvmField val name: String, @JvmField val block: () -> Unit) {
    @JvmField
    var queue: TaskQueue? = null
}
