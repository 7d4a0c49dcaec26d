package app.futures

/** The state of a future that was cancelled. */
object CancelledState
