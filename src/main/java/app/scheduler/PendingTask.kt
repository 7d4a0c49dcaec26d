package app.scheduler

/** A task queued to run later; [execute] runs it. */
abstract class PendingTask {
    abstract fun run()

    companion object {
        @JvmStatic
        fun execute(task: PendingTask) = task.run()
    }
}
