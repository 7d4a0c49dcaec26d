package cleanup

/** The service's clean, a coroutine job. */
typealias CleanJob = kotlinx.coroutines.Job
