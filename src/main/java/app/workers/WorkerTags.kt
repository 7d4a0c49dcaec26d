/*
 * Holds one log tag for WorkManager constraint tracking, built once.
 */
package app.workers

import androidx.work.Logger

object WorkerTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
