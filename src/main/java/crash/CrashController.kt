package crash

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import filestore.FileStore
import reports.ReportFileStore
import reports.ReportPersistence
import java.io.File
import java.io.FilenameFilter
import java.util.concurrent.Executor

/**
 * Crash-report bookkeeping: stored reports ([reportingCoordinator]), the tasks that mark them
 * handled, and the serial worker that crash work runs on.
 */
class CrashController(context: Context, executor: Executor) {
    @JvmField
    val fileStore = FileStore(context)

    @JvmField
    val backgroundWorker = Worker(executor)

    @JvmField
    val workers = Workers(backgroundWorker)

    @JvmField
    val reportingCoordinator = ReportingCoordinator(ReportPersistence(fileStore.filesDir))

    @JvmField
    val unsentReportsHandled = TaskCompletionSource<Void?>()

    @JvmField
    val reportsHandled = TaskCompletionSource<Void?>()

    @JvmField
    val dataCollection = DataCollection()

    val worker: Worker
        get() = backgroundWorker

    val reportCoordinator: ReportingCoordinator
        get() = reportingCoordinator

    /** A serial worker: each task is chained onto [tail] under [lock]. */
    class Worker(@JvmField val executor: Executor) {
        @JvmField
        val lock = Any()

        @JvmField
        var tail: Task<Any?> = Tasks.forResult(null)

        /** Queues [runnable] after the work already queued. */
        fun a(runnable: Runnable): Task<Any?> = synchronized(lock) {
            tail = tail.continueWith(executor) { runnable.run(); null }
            tail
        }
    }

    class Workers(@JvmField val common: Worker) {
        /** Disk writes, in their own serial queue. */
        @JvmField
        val b = Worker(common.executor)
    }

    /** Completed when the user allows crash data to be collected. */
    class DataCollection {
        @JvmField
        val dataCollectionEnabled = TaskCompletionSource<Void?>()
    }

    /** Sends stored reports: here they are taken off the device, as no server is reachable. */
    class ReportingCoordinator(@JvmField val persistence: ReportPersistence) {
        fun sendReports(executor: Executor, unused: Any?): Task<Void?> {
            val done = TaskCompletionSource<Void?>()
            executor.execute {
                val store = persistence.reportStore
                for (dir in listOf(store.reportsDir, store.priorityReportsDir, store.nativeReportsDir)) {
                    ReportPersistence.deleteAll(ReportFileStore.listOrEmpty(dir.listFiles()))
                }
                done.trySetResult(null)
            }
            return done.task
        }
    }

    companion object {
        /** Stored app-exception event files. */
        @JvmField
        val crashFileFilter = FilenameFilter { _: File, name: String -> name.startsWith(".ae") }

        /** Turns stored app-exception files into logged events (removes them once read). */
        @JvmStatic
        fun logAppExceptionEvents(controller: CrashController): Task<Void?> {
            logAppExceptions(controller)
            return Tasks.forResult(null)
        }

        @JvmStatic
        fun logAppExceptions(controller: CrashController) {
            for (file in ReportFileStore.listOrEmpty(controller.fileStore.filesDir.listFiles(crashFileFilter))) {
                android.util.Log.d("FirebaseCrashlytics", "Logging app exception event from ${file.name}")
                file.delete()
            }
        }
    }
}
