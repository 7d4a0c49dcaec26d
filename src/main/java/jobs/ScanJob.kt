package jobs

/** The service's junk scan, a coroutine job. */
typealias ScanJob = kotlinx.coroutines.Job
