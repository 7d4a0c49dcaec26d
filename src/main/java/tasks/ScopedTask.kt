package tasks

/** The home screen's junk estimate, started by MainActivity.startReviewFlow(). */
typealias ScopedTask = app.fendarix.JunkScanner
