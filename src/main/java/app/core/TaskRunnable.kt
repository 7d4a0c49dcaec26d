/*
 * Wraps many unrelated deferred actions in one Runnable so that a single class can be posted to
 * handlers, executors and future listeners. Each branch casts target to the type it expects, so
 * the kind and target given at construction must match or run throws ClassCastException. Some
 * branches chain further instances: kind 8 registers a kind 9 runnable that cancels its constraint
 * job when the worker's future completes. FlowEmitter posts kind 16 to open the paywall. Kind 7
 * loads an emoji typeface and reports the outcome to a callback that is read under a lock.
 */
package app.core

import android.content.SharedPreferences
import android.os.Trace
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.actions.QueuedAction
import app.callbacks.DeferredCallback
import app.components.ScheduledJob
import app.constraints.ConstraintListening
import androidx.work.impl.constraints.WorkConstraintsTracker
import app.data.EmojiMetadata
import app.emoji.FontMetadataLoader
import app.events.EventDispatcher
import app.executors.SimpleExecutor
import app.forwarding.ForwardingRunnable
import app.futures.CancelledState
import app.messaging.BindRequest
import app.messaging.SharedPreferencesQueue
import app.metadata.MetadataParser
import app.paywall.PaywallFragment
import app.scheduler.PendingTask
import app.scheduling.TaskQueue
import app.streams.Streams
import app.support.FileMapping
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.text.TextUtil
import app.transport.Uploader
import app.typeface.TypefaceBuilder
import app.workers.WorkerTags
import com.google.android.material.carousel.CarouselLayoutManager
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.Ca
import com.inmobi.media.I6_2
import com.inmobi.media.Ic
import com.inmobi.media.J2_2
import com.inmobi.media.K1_2
import com.inmobi.media.K9_2
import java.io.ByteArrayInputStream
import java.util.ArrayDeque
import kotlinx.coroutines.Job
import org.json.JSONObject
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.adptypaywall.PaywallActivity

// Runs one of several deferred actions on the target, chosen by kind.
class TaskRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Sends the pending hover exit. hoverExitPending is cleared first, and the saved event
            // must be ACTION_HOVER_EXIT (actionMasked 10), or an exception is thrown. A null saved
            // event fails at the !! assertion.
            0 -> {
                val listener = target as ViewListener
                listener.hoverExitPending = false
                val event = listener.previousMotionEvent!!
                if (event.actionMasked != 10) throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                listener.sendHoverExitEvent(event)
            }
            1 -> (target as Function0<*>).invoke()
            2 -> {
                // Each step has its own trace section, closed in finally, so an exception still
                // ends the section. semanticsCheckScheduled is reset only after both steps return,
                // so a throw leaves it set.
                val layoutNode = target as LayoutHost
                Trace.beginSection("measureAndLayout")
                try {
                    layoutNode.layoutDelegate.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    layoutNode.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                layoutNode.semanticsCheckScheduled = false
            }
            3 -> PendingTask.execute(target as PendingTask)
            4 -> {
                val loader = target as SharedPreferencesQueue
                // The whole queue is rewritten under the deque's monitor so that no concurrent
                // change lands mid-write. Each item is followed by itemSeparator, so items a and b
                // with separator "," are stored as "a,b,". commit writes synchronously.
                synchronized(loader.deque as ArrayDeque<*>) {
                    val editor = (loader.sharedPreferences as SharedPreferences).edit()
                    val queueName = loader.queueName as String
                    val builder = StringBuilder()
                    for (item in loader.deque as ArrayDeque<*>) {
                        builder.append(item as String)
                        builder.append(loader.itemSeparator as String)
                    }
                    editor.putString(queueName, builder.toString()).commit()
                }
            }
            5 -> {
                // Runs when the bound service is too slow: it logs a warning and completes the
                // task source with a null result.
                val svc = target as BindRequest
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + svc.intent.action + " finishing.")
                svc.taskCompletionSource.trySetResult(null)
            }
            6 -> EventDispatcher.dispatch(target as EventDispatcher)
            7 -> loadEmojiTypeface()
            8 -> {
                val worker = target as ConstraintTrackingWorker
                // A future that is already cancelled ends the branch before any delegate is
                // created.
                if (worker.future.value is CancelledState) return
                val delegate = worker.inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val logger = Logger.get()
                // Each case that cannot start the delegate sets failure on the future: a missing
                // class name, a factory that returns null, or no stored work spec.
                if (delegate.isNullOrEmpty()) {
                    logger.error(WorkerTags.TAG, "No worker to delegate to.")
                    worker.future.set(ListenableWorker.Result.failure())
                } else {
                    // The factory gets the class name read from input data together with the
                    // worker's context and parameters; the result is read back through delegate.
                    worker.delegateField = worker.workerFactory.createWorkerWithDefaultFallback(
                        worker.applicationContext, delegate, worker.workerParameters
                    )
                    if (worker.delegate == null) {
                        logger.debug(WorkerTags.TAG, "No worker to delegate to.")
                        worker.future.set(ListenableWorker.Result.failure())
                    } else {
                        val instance = WorkManagerImpl.getInstance(worker.applicationContext)
                        val workSpec = instance.workDatabase.workSpecDao().getWorkSpec(worker.id.toString())
                        if (workSpec == null) {
                            worker.future.set(ListenableWorker.Result.failure())
                        } else {
                            val constraints = WorkConstraintsTracker(instance.trackers)
                            val dispatcher = (instance.taskExecutor as TaskExecutor).taskCoroutineDispatcher
                            // Starts listening to constraints for this spec on the task
                            // dispatcher. The kind 9 listener cancels that job once the outer
                            // future finishes.
                            val job = ConstraintListening.listen(constraints, workSpec, dispatcher, worker)
                            worker.future.addListener(TaskRunnable(job, 9), SimpleExecutor(2))
                            // Constraints that are already unmet at this point give a retry, not a
                            // failure.
                            if (!constraints.areAllConstraintsMet(workSpec)) {
                                logger.debug(WorkerTags.TAG, "Constraints not met for delegate $delegate. Requesting retry.")
                                worker.future.set(ListenableWorker.Result.retry())
                            } else {
                                logger.debug(WorkerTags.TAG, "Constraints met for delegate $delegate")
                                try {
                                    val delegateWorker = worker.delegate!!
                                    val innerFuture = delegateWorker.startWork()
                                    // The delegate's own future is forwarded to this worker's
                                    // future by a ForwardingRunnable of kind 7 on the background
                                    // executor.
                                    innerFuture.addListener(ForwardingRunnable(7, worker, innerFuture), worker.backgroundExecutor)
                                } catch (t: Throwable) {
                                    val tag = WorkerTags.TAG
                                    logger.debug(tag, TextUtil.concat("Delegated worker ", delegate, " threw exception in startWork."), t)
                                    // If startWork throws, the outcome is decided under the worker
                                    // lock: retry when areConstraintsUnmet has been set, failure
                                    // otherwise.
                                    synchronized(worker.lock) {
                                        if (worker.areConstraintsUnmet) {
                                            logger.debug(tag, "Constraints were unmet, Retrying.")
                                            worker.future.set(ListenableWorker.Result.retry())
                                        } else worker.future.set(ListenableWorker.Result.failure())
                                    }
                                }
                            }
                        }
                    }
                }
            }
            9 -> (target as Job).cancel(null)
            // Uploads nothing here; it enqueues a QueuedAction of kind 9 on the uploader's own
            // executor.
            10 -> { val uploader = target as Uploader
                (uploader.executor as TaskQueue).enqueue(QueuedAction(uploader, 9))
            }
            11 -> DeferredCallback.fire(target as DeferredCallback)
            12 -> Streams.release(target as ByteArrayInputStream)
            13 -> (target as ScheduledJob).execute()
            14 -> (target as ads2.AppOpenAdManager).showAdIfAvailable()
            15 -> (target as CarouselLayoutManager).o0()
            // Adds a PaywallFragment over android.R.id.content and records it on the back stack.
            // commitAllowingStateLoss lets it commit even after state has been saved, and in that
            // case it is not kept on restore.
            16 -> { val act = target as PaywallActivity
                act.supportFragmentManager.beginTransaction()
                    .addToBackStack(null)
                    .add(android.R.id.content, PaywallFragment())
                    .commitAllowingStateLoss()
            }
            17 -> InMobiAudio.a(target as InMobiAudio)
            18 -> (target as androidx.activity.ComponentActivity).invalidateMenu()
            19 -> { val runner = target as RunOnce
                // Runs the stored runnable at most once: c is cleared after the run, so a later
                // call finds null and does nothing. If run throws, c stays set.
                runner.c?.let { it.run(); runner.c = null }
            }
            20 -> (target as androidx.activity.FullyDrawnReporter).fullyDrawnReported()
            21 -> (target as Fragment).startPostponedEnterTransition()
            22 -> { val reporter = target as ProcessLifecycleOwner
                val registry = reporter.registry
                // ON_PAUSE is sent when no activity is resumed. ON_STOP follows only when nothing
                // is started and a pause has been sent. With both counters at 0, ON_PAUSE and then
                // ON_STOP go out. With resumedCounter 0 and startedCounter 1, only ON_PAUSE is
                // sent.
                if (reporter.resumedCounter == 0) { reporter.pauseSent = true; registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE) }
                if (reporter.startedCounter == 0 && reporter.pauseSent) { registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP); reporter.stopSent = true }
            }
            23 -> (target as CoroutineWorker).cancelJobIfFutureCancelled()
            24 -> Ca.a(target as Ca)
            25 -> I6_2.a(target as I6_2)
            26 -> Ic.a(target as Ic)
            27 -> J2_2.a(target as J2_2)
            28 -> K1_2.a(target as K1_2)
            else -> K9_2.b(target as JSONObject)
        }
    }

    /**
     * Returns early when no callback is registered. Every path past that check reports either
     * onLoaded or onFailed and then calls cleanUp.
     */
    private fun loadEmojiTypeface() {
        val loader = target as FontMetadataLoader
        synchronized(loader.lock) { if (loader.callback == null) return }
        try {
            val result = loader.fetchFont()
            // A result code of 2 only takes the lock here.
            if (result.resultCode == 2) synchronized(loader.lock) {}
            // Any code other than 0 becomes a RuntimeException, which the outer catch turns into
            // onFailed; code 1, for example, gives "fetchFonts result is not OK. (1)".
            if (result.resultCode != 0) throw RuntimeException("fetchFonts result is not OK. (${result.resultCode})")
            // Two nested trace sections, each closed in finally. A null typeface or a file that
            // cannot be mapped throws and goes to onFailed.
            val metadata = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                checkNotNull(loader.fontProviderHelper)
                val font = TypefaceBuilder.impl.build(loader.context, arrayOf(result), 0)
                val buffer = FileMapping.mapFile(loader.context, result.uri)
                if (buffer == null || font == null) throw RuntimeException("Unable to open file.")
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(font, MetadataParser.parse(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock, so a callback that was cleared while the
            // font loaded gets no report.
            synchronized(loader.lock) { loader.callback?.onLoaded(metadata) }
            loader.cleanUp()
        } catch (t: Throwable) {
            synchronized(loader.lock) { loader.callback?.onFailed(t) }
            loader.cleanUp()
        }
    }
}
