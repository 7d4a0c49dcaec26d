package app.components

/** A job run on a schedule: [execute] runs its body once. */
class ScheduledJob(private val body: Runnable) {
    fun execute() = body.run()
}
