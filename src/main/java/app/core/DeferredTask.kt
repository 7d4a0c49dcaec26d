/*
 * Bundles many unrelated deferred jobs into one Runnable: each instance holds a target object and
 * an integer kind, and run() casts the target to the type that kind expects and performs that job.
 * Some kinds hand the same instance back to be run again, so one object may run many times: the
 * video progress poll, the auto-scroll frame loop, and the task queue after a failure. Kind 10 and
 * queryInvalidatedTableIds work as a pair: run() takes the database read lock and opens a
 * transaction, and the helper reads and clears the invalidation log inside it. A target of the
 * wrong type for its kind fails with ClassCastException at the cast, and any kind outside 0 to 24
 * falls through to the auto-scroll branch.
 */
package app.core

import aftercall.FragmentTabAdapter
import adcallbacks.AdCallback
import ads2.NativeAdManager
import ads.ObserverAdapter
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import android.text.Html
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import autoscroll.EdgeEffectScroller
import app.battery.BatteryStatusFragment
import billing.BillingTask
import app.ads.AdEventHandler
import app.ads.ContinuationTask
import refs.ReferenceCleaner
import collections.IntSet
import com.bytedance.sdk.openadsdk.core.GA.AlY.tN
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.hm.admanagerx.AdConfigManager
import common.AdUtils
import concurrent.TaskNode
import concurrent.TaskQueue
import config.RemoteConfig
import consent.ConsentController
import databinding.BatteryResultBinding
import drag.BottomSheetHelper
import drawer.DrawerLayoutParams
import drawer.DrawerState
import helpers.FragmentHelper
import installations.ConfigTaskSource
import java.lang.ref.ReferenceQueue
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import kotlin.jvm.internal.Ref
import network.ConnectionTask
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity
import prefs.PrefsManager
import query.SimpleQuery
import refs.TrackedReference
import app.ui.handlers.AppManagerResultFunction
import results.BatteryResultFunction
import room.RoomInvalidationClient
import room.RoomInvalidationTracker
import runner.SafeRunnableTask
import sets.EmptyIdSet
import sheet.BottomSheetCallbackState
import text.StringUtils
import app.paywall.UiUpdateLambda
import app.helpers.AppUtilsKt
import video.VideoAdHelper
import viewcompat.ViewCompatHelper
import widget.AppCompatPopup
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

// Runnable that performs one of several deferred actions on [target], selected by [kind].
class DeferredTask(
    val target: Any,
    val kind: Int,
) : Runnable {

    /**
     * Collects the integer in column 0 of every log row with invalidated = 1 and passes the set
     * through AdUtils.distinctIds. Only when that result has values does it run the tracker's
     * cleanupStatement as an update/delete. It is called from kind 10 inside an open transaction,
     * so the read and the cleanup are committed or dropped together. If cleanupStatement is null,
     * checkNotNull throws IllegalStateException, which kind 10 catches and turns into an empty
     * result.
     */
    fun queryInvalidatedTableIds(): IntSet {
        val tracker = target as RoomInvalidationTracker
        val ids = IntSet()
        val cursor: Cursor = tracker.database.query(
            SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 1),
            null,
        )
        // use closes the cursor even when reading a row throws.
        cursor.use {
            while (it.moveToNext()) {
                ids.add(it.getInt(0))
            }
        }
        val distinct = AdUtils.distinctIds(ids)
        // With no invalidated rows the cleanup statement is not run, so a refresh that finds
        // nothing writes nothing.
        if (distinct.values.isNotEmpty()) {
            checkNotNull(tracker.cleanupStatement)
            val statement = requireNotNull(tracker.cleanupStatement)
            statement.executeUpdateDelete()
        }
        return distinct
    }

    /**
     * Each link from toolbar to menu view to presenter may be null; in that case the call does
     * nothing and raises no error.
     */
    private fun showOverflowMenu() {
        val toolbar = target as Toolbar
        val menuView: ActionMenuView? = toolbar.mMenuView
        if (menuView != null) {
            val presenter = menuView.mPresenter
            if (presenter != null) {
                presenter.showOverflowMenu()
            }
        }
    }

    /**
     * Clicks the end icon found by its Material id, then calls jumpDrawablesToCurrentState so the
     * icon's drawables snap to their final state instead of animating the press.
     */
    private fun clickEndIcon() {
        val textInputLayout = target as TextInputLayout
        val view: View = textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon)
        view.performClick()
        view.jumpDrawablesToCurrentState()
    }

    /**
     * Dispatches on kind. Each branch casts target to its own type, so the code that builds the
     * task must pair each kind with the matching target type.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Re-sends the last motion event so hover and move state stay current.
                val decor = target as ViewListener
                // Removing pending posts of this instance first means an early run does not leave
                // a second copy still queued.
                decor.removeCallbacks(this)
                val pendingEvent = decor.previousMotionEvent
                if (pendingEvent != null) {
                    // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE. A mouse event is not replayed
                    // after hover exit (10) or up (1). For other tools the replay is skipped only
                    // after up.
                    val isMouseInput = pendingEvent.getToolType(0) == 3
                    val action = pendingEvent.actionMasked
                    val shouldDispatch = if (isMouseInput) action != 10 && action != 1 else action != 1
                    if (shouldDispatch) {
                        // Hover move (7) and hover enter (9) are replayed as hover move; any other
                        // action becomes move (2). For example, a mouse event last seen as 9 is
                        // resent with action 7, and a finger event last seen as down (0) is resent
                        // as 2.
                        val dispatchAction = if (action != 7 && action != 9) 2 else 7
                        decor.sendSimulatedEvent(pendingEvent, dispatchAction, decor.relayoutTime, false)
                    }
                }
            }
            1 -> {
                (target as BottomSheetHelper).setState(0)
            }
            2 -> {
                // Slides the drawer at the touched edge partly into view.
                val drawerState = target as DrawerState
                // The peek leaves edgeSize pixels of the drawer on screen. Left example: drawer
                // width 300 and edge 20 give peekX = -280. Right example: layout width 1080 and
                // edge 20 give peekX = 1060.
                val peekPixels = drawerState.dragHelper.edgeSize
                val gravity = drawerState.absGravity
                val isLeftEdge = gravity == 3
                val drawerLayout = drawerState.drawerLayout
                val drawer: View?
                val peekX: Int
                if (isLeftEdge) {
                    drawer = drawerLayout.findDrawerWithGravity(3)
                    peekX = (if (drawer != null) -drawer.width else 0) + peekPixels
                } else {
                    drawer = drawerLayout.findDrawerWithGravity(5)
                    peekX = drawerLayout.width - peekPixels
                }
                // Slides only when the drawer is still further off-screen than the peek point and
                // its lock mode is 0 (unlocked). A drawer already at or past the peek is left
                // alone.
                if (drawer != null && (isLeftEdge && drawer.left < peekX || !isLeftEdge && drawer.left > peekX)
                    && drawerLayout.getDrawerLockMode(drawer) == 0
                ) {
                    val lp = drawer.layoutParams as DrawerLayoutParams
                    drawerState.dragHelper.smoothSlideViewTo(drawer, peekX, drawer.top)
                    lp.isPeeking = true
                    drawerLayout.invalidate()
                    // Closes the drawer on the opposite edge so it does not stay open while this
                    // one peeks.
                    val child = drawerLayout.findDrawerWithGravity(if (gravity != 3) 3 else 5)
                    if (child != null) {
                        drawerLayout.closeDrawer(child, true)
                    }
                    // Sends one ACTION_CANCEL (action 3) to every child so each drops the touch
                    // that the edge drag has taken over. mChildrenCanceledTouch stops this from
                    // repeating while the flag stays set.
                    if (!drawerLayout.mChildrenCanceledTouch) {
                        val now = SystemClock.uptimeMillis()
                        val cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0)
                        var i = 0
                        val childCount = drawerLayout.childCount
                        while (i < childCount) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent)
                            i++
                        }
                        cancelEvent.recycle()
                        drawerLayout.mChildrenCanceledTouch = true
                    }
                }
            }
            3 -> {
                // Polls the playback state of adRef on each tick and reposts itself with getDelay
                // as the interval until Sg() returns true. Nothing happens unless
                // VideoAdHelper.handler(adRef) is non-null.
                val adRef = target as tN
                if (VideoAdHelper.handler(adRef) != null) {
                    val finalTime: Long = adRef.lG()
                    // The time bookkeeping runs only when lG() is positive and vc() is true. A
                    // recorded time of Long.MIN_VALUE also skips it.
                    if (finalTime > 0L && adRef.vc() && VideoAdHelper.getRecordedTime(adRef) != Long.MIN_VALUE) {
                        try {
                            // If the recorded time equals the current lG() value, it has not moved
                            // since the last record. In that case, when accumulated time is at
                            // least 400 and the state is not completed, setTimeRange(701, 800) and
                            // the playing flag are applied. The last time then becomes accumulated
                            // time plus delay.
                            if (VideoAdHelper.getRecordedTime(adRef) == finalTime) {
                                if (!VideoAdHelper.isCompleted(adRef) && VideoAdHelper.getAccumulatedTime(adRef) >= 400L) {
                                    VideoAdHelper.setTimeRange(adRef, 701, 800)
                                    VideoAdHelper.setPlaying(adRef, true)
                                }
                                VideoAdHelper.setLastTime(adRef, VideoAdHelper.getAccumulatedTime(adRef) + VideoAdHelper.getDelay(adRef))
                            } else {
                                // A changed value clears the last time and the playing flag. If
                                // the state was completed, the recorded time is first set to
                                // baseline plus accumulated time, setTimeRange(702, 800) is
                                // applied and the state is reset.
                                if (VideoAdHelper.isCompleted(adRef)) {
                                    VideoAdHelper.setRecordedTime(adRef, VideoAdHelper.getBaseline(adRef) + VideoAdHelper.getAccumulatedTime(adRef))
                                    VideoAdHelper.setTimeRange(adRef, 702, 800)
                                    VideoAdHelper.getBaseline(adRef)
                                    VideoAdHelper.resetState(adRef)
                                }
                                VideoAdHelper.setLastTime(adRef, 0L)
                                VideoAdHelper.setPlaying(adRef, false)
                            }
                        } catch (t: Throwable) {
                            t.message
                        }
                    }
                    // When rkt() is positive, the current value is saved on every tick. A progress
                    // report goes out only when that value differs from the recorded time.
                    if (adRef.rkt() > 0L) {
                        if (VideoAdHelper.getRecordedTime(adRef) != finalTime) {
                            VideoAdHelper.reportProgress(adRef, finalTime, adRef.rkt())
                        }
                        VideoAdHelper.saveProgress(adRef, finalTime)
                    }
                    // Reposts only while a target view exists. Once Sg() is true, a final report
                    // passes rkt() as both values and no further post is made.
                    if (!adRef.Sg()) {
                        if (VideoAdHelper.getTargetView(adRef) != null) {
                            VideoAdHelper.getTargetView(adRef)?.postDelayed(this, VideoAdHelper.getDelay(adRef))
                        }
                    } else {
                        VideoAdHelper.reportProgress(adRef, adRef.rkt(), adRef.rkt())
                    }
                }
            }
            4 -> {
                // Acts only when the controller is ready. If the current clock time is before the
                // stored record's expiry, requestConsentInfo runs at once; otherwise the config
                // and the form are both fetched again.
                val controller = target as ConsentController
                if (controller.isReady()) {
                    val record = controller.configStore.load()
                    val now = Date(controller.clock.currentTimeMillis())
                    if (now.before(record.expiry)) {
                        controller.requestConsentInfo()
                    } else {
                        val tasks = controller.tasks as ConfigTaskSource
                        val configFuture = tasks.fetchConfig()
                        val formFuture = tasks.fetchForm()
                        val executor = controller.executor
                        // whenAllComplete waits for both fetches whether they succeed or fail, so
                        // ContinuationTask always receives two finished tasks. Once its result
                        // task completes, that task is passed to AdEventHandler on the same
                        // executor.
                        val resultTask = Tasks.whenAllComplete(configFuture, formFuture)
                            .continueWithTask(
                                executor,
                                ContinuationTask(controller, configFuture, formFuture, 2),
                            )
                        Tasks.whenAllComplete(resultTask)
                            .continueWith(executor, AdEventHandler(6, controller, resultTask) as com.google.android.gms.tasks.Continuation<List<com.google.android.gms.tasks.Task<*>>, Any?>)
                    }
                }
            }
            5 -> {
                val state = target as BottomSheetCallbackState
                // This settling pass has now run, so isSettling is cleared before deciding whether
                // to continue or finish.
                state.isSettling = false
                val sheet = state.sheet as BottomSheetBehavior<*>
                val viewdragHelper = sheet.viewDragHelper
                // continueSettling(true) returns true while the view is still moving toward its
                // target, and another settle pass is then requested. Once movement stops and the
                // sheet is still in state 2 (settling), the target state is committed.
                if (viewdragHelper != null && viewdragHelper.continueSettling(true)) {
                    state.settle(state.targetState)
                } else if (sheet.state == 2) {
                    sheet.setStateInternal(state.targetState)
                }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val liveData = target as LiveData<Any?>
                val newValue: Any?
                synchronized(liveData.mDataLock) {
                    newValue = liveData.mPendingData
                    liveData.mPendingData = liveDataNotSet
                }
                liveData.setValue(newValue)
            }
            7 -> {
                val pager = target as ViewPager
                // Scroll state 0 is idle; populate() then runs with the pager no longer marked as
                // scrolling.
                pager.setScrollState(0)
                pager.populate()
            }
            8 -> {
                val target0: com.bumptech.glide.RequestManager = target as com.bumptech.glide.RequestManager
                target0.d.c(target0)
            }
            9 -> {
                val mediaView = target as MediaView
                // Tears down the current media view implementation and builds a fresh one from the
                // dynamic loader, using the context kept in mConstructorParams. The new API is
                // stored and attached before initialize() is called with those same constructor
                // params.
                mediaView.removeAllViews()
                mediaView.mAdComponentViewApi = null
                val loader = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext())
                val mediaViewApi = loader.createMediaViewApi()
                mediaView.mMediaViewApi = mediaViewApi
                mediaView.attachAdComponentViewApi(mediaViewApi)
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
            }
            10 -> {
                // Reads the invalidated table ids and notifies the registered observers.
                val tracker = target as RoomInvalidationTracker
                var refSet: Set<Int>
                // The read lock is held for the whole check-and-read. Every early return below
                // exits through finally, which releases it.
                val readLock = tracker.database.readWriteLock.readLock()
                readLock.lock()
                try {
                    if (!tracker.ensureInitialized()) return
                    // compareAndSet lets exactly one run consume each refresh request; a run that
                    // finds the flag already false exits at once.
                    if (!tracker.pendingRefresh.compareAndSet(true, false)) return
                    // Skips the refresh while a transaction is already open on the writable
                    // connection.
                    if (tracker.database.openHelper.writableDatabase.inTransaction()) return

                    val writableDb = tracker.database.openHelper.writableDatabase
                    // Reading and cleaning the log share one transaction, which is marked
                    // successful only if queryInvalidatedTableIds returns normally.
                    writableDb.beginTransaction()
                    try {
                        refSet = queryInvalidatedTableIds()
                        writableDb.setTransactionSuccessful()
                    } finally {
                        writableDb.endTransaction()
                    }
                } catch (e: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    refSet = EmptyIdSet.instance
                } catch (e2: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e2)
                    refSet = EmptyIdSet.instance
                } finally {
                    readLock.unlock()
                    tracker.javaClass
                }
                // Every registered client receives the same set of table ids. Iteration holds the
                // observerMap monitor, so other code that locks the same map waits until all
                // clients are notified.
                if (!refSet.isEmpty()) {
                    val observers = tracker.observerMap
                    synchronized(observers) {
                        val iterator = observers.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next() as Map.Entry<*, *>
                            (entry.value as RoomInvalidationClient).onTablesInvalidated(refSet)
                        }
                    }
                }
            }
            11 -> {
                (target as BillingTask).start(null)
            }
            12 -> {
                // Shows the battery result screen. The native ad is requested only when the remote
                // flag is_show_bi_suggest_native is true, and the layout switch runs only while
                // the fragment's batteryActivity is non-null.
                val fragRef = target as BatteryStatusFragment
                fragRef.javaClass
                NativeAdManager.application
                if (RemoteConfig.getInstance().getBoolean("is_show_bi_suggest_native")) {
                    val lifecycleOwner = fragRef.viewLifecycleOwner
                    NativeAdManager.loadNativeAd(lifecycleOwner, AdConfigManager.BI_SUGGEST_NATIVE_AD,
                        (fragRef.binding.mainContent as BatteryResultBinding).nativeAdContainer,
                        AdCallback(16), AdCallback(17))
                }
                val battMgr = fragRef.batteryActivity
                if (battMgr != null) {
                    val binding = fragRef.binding.mainContent as BatteryResultBinding
                    // The result and suggestion views are shown and the progress and scan views
                    // hidden, then the result animation starts. The rating dialog follows only if
                    // showRating is set.
                    binding.resultLayout.setVisibility(View.VISIBLE)
                    binding.progressLayout.setVisibility(View.GONE)
                    binding.suggestionsLayout.setVisibility(View.VISIBLE)
                    binding.scanLayout.setVisibility(View.GONE)
                    binding.resultAnimation.playAnimation()
                    if (fragRef.showRating) {
                        AppUtilsKt.showRatingDialogIfNeeded(battMgr)
                    }
                }
            }
            13 -> {
                val cleaner: ReferenceCleaner = target as ReferenceCleaner
                cleaner.javaClass
                // This loop runs until the thread is interrupted. remove() blocks until a tracked reference is enqueued,
                // and each one is cleaned up in turn.
                while (true) {
                    try {
                        val ref = (cleaner.queue as ReferenceQueue<*>).remove() as TrackedReference
                        cleaner.cleanUp(ref)
                    } catch (e: InterruptedException) {
                        // Restoring the interrupt status before returning lets code further up
                        // this thread see that it was interrupted.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            14 -> {
                // Runs queued tasks until none is left; on failure hands itself back to the executor.
                while (true) {
                    // pollNode runs under the queue's monitor, so workers that lock the same queue
                    // cannot take a node at the same moment. A null node ends this worker.
                    val queue: TaskQueue = target as TaskQueue
                    val node: TaskNode? = synchronized(queue) {
                        queue.pollNode()
                    }
                    if (node == null) break
                    val runnableCopy = node.queue!!
                    val queue2: TaskQueue = target as TaskQueue
                    // Timing and logging happen only when the logger accepts FINE. Otherwise
                    // startTime stays -1 and is never read.
                    val isDebug = TaskQueue.logger.isLoggable(Level.FINE)
                    val startTime: Long
                    if (isDebug) {
                        runnableCopy.runner.backend
                        startTime = System.nanoTime()
                        AdUtils.logTask(node, runnableCopy, "starting")
                    } else {
                        startTime = -1L
                    }
                    try {
                        TaskQueue.runNode(queue2, node)
                    } catch (e: Throwable) {
                        try {
                            (queue2.backend.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (isDebug) {
                                runnableCopy.runner.backend
                                val elapsed = System.nanoTime() - startTime
                                AdUtils.logTask(node, runnableCopy, "${AdUtils.formatDuration(elapsed)}failed a run in ")
                            }
                        }
                    }
                    if (!isDebug) continue
                    runnableCopy.runner.backend
                    // elapsed is in nanoseconds. The log text is the formatted duration followed
                    // by the status words.
                    val elapsed = System.nanoTime() - startTime
                    AdUtils.logTask(node, runnableCopy, "${AdUtils.formatDuration(elapsed)}finished run in ")
                }
            }
            15 -> {
                (target as SafeRunnableTask).start(null)
            }
            16 -> {
                // Builds the app manager result screen, but only while the activity is not
                // destroyed and its activity reference is non-null.
                val activity0: AppManagerActivity = target as AppManagerActivity
                if (!activity0.isDestroyed) {
                    val appContext0 = activity0.activity
                    if (appContext0 != null) {
                        activity0.binding.content.headerAnimation.playAnimation()
                        NativeAdManager.application
                        // The suggestion native ad is requested only when the remote flag
                        // is_show_am_suggest_native is true.
                        if (RemoteConfig.getInstance().getBoolean("is_show_am_suggest_native")) {
                            NativeAdManager.loadNativeAd(activity0, AdConfigManager.AM_SUGGEST_NATIVE_AD,
                                activity0.binding.content.nativeAdContainer, AdCallback(19), AdCallback(20))
                        }
                        val mgrActivity = activity0.activity
                        if (mgrActivity != null) {
                            AppUtilsKt.launchWithContext(
                                activity0.lifecycleScope,
                                mgrActivity,
                                AppManagerResultFunction(activity0, 0),
                            )
                        }
                        val context0 = activity0.contextActivity
                        if (context0 != null) {
                            // PrefsManager.instance is created with this context on first use and
                            // reused afterwards. The same lazy check is repeated before each read
                            // below.
                            var prefsHelper = PrefsManager.instance
                            if (prefsHelper == null) {
                                prefsHelper = PrefsManager(context0)
                                PrefsManager.instance = prefsHelper
                            }
                            // The saved-junk text is shown only when the stored string is
                            // non-blank after trimming and the number extracted from it parses to
                            // more than zero.
                            val storedValue0 = prefsHelper.getString("JunkSavedValue")
                            if (storedValue0 != null) {
                                val storedValue = StringUtils.trim(storedValue0).toString()
                                if (storedValue != null && storedValue.length > 0) {
                                    var prefsHelper2 = PrefsManager.instance
                                    if (prefsHelper2 == null) {
                                        prefsHelper2 = PrefsManager(context0)
                                        PrefsManager.instance = prefsHelper2
                                    }
                                    val value0 = prefsHelper2.getString("JunkSavedValue")
                                    if (value0 != null) {
                                        val value = AppUtilsKt.extractVersionNumber(value0)
                                        if (value.length > 0) {
                                            val priceValue = AppUtilsKt.extractVersionNumber(value0).toDouble()
                                            if (priceValue > 0.0) {
                                                val textView0 = activity0.binding.content.junkSummaryText
                                                val builder = StringBuilder("<font color=#f44c4c>")
                                                var prefsHelper3 = PrefsManager.instance
                                                if (prefsHelper3 == null) {
                                                    prefsHelper3 = PrefsManager(context0)
                                                    PrefsManager.instance = prefsHelper3
                                                }
                                                // For a stored value that passes these checks, say
                                                // 120 MB, the markup is <font color=#f44c4c>120 MB
                                                // </font> followed by the junk_cleaned_suffix
                                                // string, rendered through Html.fromHtml.
                                                val htmlSource = builder.append(prefsHelper3.getString("JunkSavedValue"))
                                                    .append("  </font>").append(activity0.getString(R.string.junk_cleaned_suffix)).toString()
                                                textView0.text = Html.fromHtml(htmlSource, 0)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        val context1 = activity0.contextActivity
                        if (context1 != null) {
                            var prefsHelper = PrefsManager.instance
                            if (prefsHelper == null) {
                                prefsHelper = PrefsManager(context1)
                                PrefsManager.instance = prefsHelper
                            }
                            // Same checks for JunkFound. When both values pass, this one is
                            // written last and replaces the saved-junk text in junkSummaryText.
                            val storedValue0 = prefsHelper.getString("JunkFound")
                            if (storedValue0 != null) {
                                val storedValue = StringUtils.trim(storedValue0).toString()
                                if (storedValue != null && storedValue.length > 0) {
                                    var prefsHelper2 = PrefsManager.instance
                                    if (prefsHelper2 == null) {
                                        prefsHelper2 = PrefsManager(context1)
                                        PrefsManager.instance = prefsHelper2
                                    }
                                    val value0 = prefsHelper2.getString("JunkFound")
                                    if (value0 != null) {
                                        val value = AppUtilsKt.extractVersionNumber(value0)
                                        if (value.length > 0) {
                                            val priceValue = AppUtilsKt.extractVersionNumber(value0).toDouble()
                                            if (priceValue > 0.0) {
                                                val textView0 = activity0.binding.content.junkSummaryText
                                                val builder = StringBuilder("<font color=#f44c4c>")
                                                var prefsHelper3 = PrefsManager.instance
                                                if (prefsHelper3 == null) {
                                                    prefsHelper3 = PrefsManager(context1)
                                                    PrefsManager.instance = prefsHelper3
                                                }
                                                val htmlSource = builder.append(prefsHelper3.getString("JunkFound"))
                                                    .append("  </font>").append(activity0.getString(R.string.junk_cleaned_suffix)).toString()
                                                textView0.text = Html.fromHtml(htmlSource, 0)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The database is held in a Ref.ObjectRef so that UiUpdateLambda can reach
                        // it. The observeAll LiveData is observed with the activity as lifecycle
                        // owner, so updates stop once the activity is destroyed.
                        val databaseRef = Ref.ObjectRef<AppDatabase>()
                        val database = AppDatabase.getInstance(activity0)
                        databaseRef.element = database
                        database.dao().observeAll()
                            .observe(activity0, ObserverAdapter(2, UiUpdateLambda(4, activity0, databaseRef)))
                        activity0.binding.adContainer.setVisibility(View.GONE)
                        val filesData = FragmentHelper.getPrefs(activity0).getString("WATSAPPFILESDATA")
                        val videoData = FragmentHelper.getPrefs(activity0).getString("WHATSAPPVIDEODATA")
                        val photoData = FragmentHelper.getPrefs(activity0).getString("WHATSAPPPhotoDATA")
                        val totalData = FragmentHelper.getPrefs(activity0).getString("WHATSAPPTOTALLDATA")
                        // The size card is shown only when the stored total is non-empty. Each
                        // part then shows 0 KB for an empty string, while a null value is assigned
                        // as is.
                        if (totalData != null && totalData.length > 0) {
                            activity0.binding.content.whatsAppCard.setVisibility(View.VISIBLE)
                            activity0.binding.content.whatsAppEmptyView.setVisibility(View.GONE)
                            if (filesData == null || filesData.length != 0) {
                                activity0.binding.content.filesSizeText.text = filesData
                            } else {
                                activity0.binding.content.filesSizeText.text = "0 KB"
                            }
                            if (photoData == null || photoData.length != 0) {
                                activity0.binding.content.photoSizeText.text = photoData
                            } else {
                                activity0.binding.content.photoSizeText.text = "0 KB"
                            }
                            if (videoData == null || videoData.length != 0) {
                                activity0.binding.content.videoSizeText.text = videoData
                            } else {
                                activity0.binding.content.videoSizeText.text = "0 KB"
                            }
                            activity0.binding.content.totalSizeText.text = totalData
                        } else {
                            activity0.binding.content.whatsAppCard.setVisibility(View.GONE)
                            activity0.binding.content.whatsAppEmptyView.setVisibility(View.VISIBLE)
                        }
                        activity0.applyStatusBarColor(R.color.dups_processing_toolbar)
                        activity0.binding.content.suggestionsLayout.setVisibility(View.VISIBLE)
                        activity0.binding.loadingView.cancelAnimation()
                        // The apps card is shown only when appList has at least one entry.
                        if (activity0.appList.size > 0) {
                            activity0.binding.content.appsCard.setVisibility(View.VISIBLE)
                        } else {
                            activity0.binding.content.appsCard.setVisibility(View.GONE)
                        }
                        activity0.binding.content.suggestionTitle.setVisibility(View.VISIBLE)
                        val showRatingDialog = activity0.showRating
                        if (showRatingDialog) {
                            AppUtilsKt.showRatingDialogIfNeeded(appContext0)
                        }
                    }
                }
            }
            17 -> {
                // Runs the same result flow as kind 16 for the battery screen, without the native
                // ad, header animation, apps card or rating dialog. It launches
                // BatteryResultFunction, fills the junk summary, observes the database and fills
                // the size card.
                val mainActivity = target as BatteryManagementActivity
                if (!mainActivity.isDestroyed) {
                    val appContext1 = mainActivity.activity
                    if (appContext1 != null) {
                        AppUtilsKt.launchWithContext(
                            mainActivity.lifecycleScope,
                            appContext1,
                            BatteryResultFunction(mainActivity, 0),
                        )
                        val context0 = mainActivity.contextActivity
                        if (context0 != null) {
                            var prefsHelper = PrefsManager.instance
                            if (prefsHelper == null) {
                                prefsHelper = PrefsManager(context0)
                                PrefsManager.instance = prefsHelper
                            }
                            val storedValue0 = prefsHelper.getString("JunkSavedValue")
                            if (storedValue0 != null) {
                                val storedValue = StringUtils.trim(storedValue0).toString()
                                if (storedValue != null && storedValue.length > 0) {
                                    var prefsHelper2 = PrefsManager.instance
                                    if (prefsHelper2 == null) {
                                        prefsHelper2 = PrefsManager(context0)
                                        PrefsManager.instance = prefsHelper2
                                    }
                                    val value0 = prefsHelper2.getString("JunkSavedValue")
                                    if (value0 != null) {
                                        val value = AppUtilsKt.extractVersionNumber(value0)
                                        if (value.length > 0) {
                                            val priceValue = AppUtilsKt.extractVersionNumber(value0).toDouble()
                                            if (priceValue > 0.0) {
                                                val textView0 = mainActivity.binding.content.junkSummaryText
                                                val builder = StringBuilder("<font color=#f44c4c>")
                                                var prefsHelper3 = PrefsManager.instance
                                                if (prefsHelper3 == null) {
                                                    prefsHelper3 = PrefsManager(context0)
                                                    PrefsManager.instance = prefsHelper3
                                                }
                                                val htmlSource = builder.append(prefsHelper3.getString("JunkSavedValue"))
                                                    .append("  </font>").append(mainActivity.getString(R.string.junk_cleaned_suffix)).toString()
                                                textView0.text = Html.fromHtml(htmlSource, 0)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        val context1 = mainActivity.contextActivity
                        if (context1 != null) {
                            var prefsHelper = PrefsManager.instance
                            if (prefsHelper == null) {
                                prefsHelper = PrefsManager(context1)
                                PrefsManager.instance = prefsHelper
                            }
                            val storedValue0 = prefsHelper.getString("JunkFound")
                            if (storedValue0 != null) {
                                val storedValue = StringUtils.trim(storedValue0).toString()
                                if (storedValue != null && storedValue.length > 0) {
                                    var prefsHelper2 = PrefsManager.instance
                                    if (prefsHelper2 == null) {
                                        prefsHelper2 = PrefsManager(context1)
                                        PrefsManager.instance = prefsHelper2
                                    }
                                    val value0 = prefsHelper2.getString("JunkFound")
                                    if (value0 != null) {
                                        val value = AppUtilsKt.extractVersionNumber(value0)
                                        if (value.length > 0) {
                                            val priceValue = AppUtilsKt.extractVersionNumber(value0).toDouble()
                                            if (priceValue > 0.0) {
                                                val textView0 = mainActivity.binding.content.junkSummaryText
                                                val builder = StringBuilder("<font color=#f44c4c>")
                                                var prefsHelper3 = PrefsManager.instance
                                                if (prefsHelper3 == null) {
                                                    prefsHelper3 = PrefsManager(context1)
                                                    PrefsManager.instance = prefsHelper3
                                                }
                                                val htmlSource = builder.append(prefsHelper3.getString("JunkFound"))
                                                    .append("  </font>").append(mainActivity.getString(R.string.junk_cleaned_suffix)).toString()
                                                textView0.text = Html.fromHtml(htmlSource, 0)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        val databaseRef = Ref.ObjectRef<AppDatabase>()
                        val database = AppDatabase.getInstance(mainActivity)
                        databaseRef.element = database
                        database.dao().observeAll()
                            .observe(mainActivity, ObserverAdapter(3, UiUpdateLambda(5, mainActivity, databaseRef)))
                        val filesData = FragmentHelper.getPrefs(mainActivity).getString("WATSAPPFILESDATA")
                        val videoData = FragmentHelper.getPrefs(mainActivity).getString("WHATSAPPVIDEODATA")
                        val photoData = FragmentHelper.getPrefs(mainActivity).getString("WHATSAPPPhotoDATA")
                        val totalData = FragmentHelper.getPrefs(mainActivity).getString("WHATSAPPTOTALLDATA")
                        if (totalData != null && totalData.length > 0) {
                            mainActivity.binding.content.whatsAppCard.setVisibility(View.VISIBLE)
                            mainActivity.binding.content.whatsAppEmptyView.setVisibility(View.GONE)
                            if (filesData == null || filesData.length != 0) {
                                mainActivity.binding.content.filesSizeText.text = filesData
                            } else {
                                mainActivity.binding.content.filesSizeText.text = "0 KB"
                            }
                            if (photoData == null || photoData.length != 0) {
                                mainActivity.binding.content.photoSizeText.text = photoData
                            } else {
                                mainActivity.binding.content.photoSizeText.text = "0 KB"
                            }
                            if (videoData == null || videoData.length != 0) {
                                mainActivity.binding.content.videoSizeText.text = videoData
                            } else {
                                mainActivity.binding.content.videoSizeText.text = "0 KB"
                            }
                            mainActivity.binding.content.totalSizeText.text = totalData
                        } else {
                            mainActivity.binding.content.whatsAppCard.setVisibility(View.GONE)
                            mainActivity.binding.content.whatsAppEmptyView.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
            18 -> {
                // Hides the scanning view unless the activity has already been destroyed.
                val scanActivity = target as ZenbeBexActivity
                if (!scanActivity.isDestroyed) {
                    scanActivity.binding.content.scanningView.setVisibility(View.GONE)
                }
            }
            19 -> {
                val popupHelper = target as AppCompatPopup
                // anchorView is cleared before drawableStateChanged() runs, so the refreshed
                // drawable state no longer involves the anchor.
                popupHelper.anchorView = null
                popupHelper.drawableStateChanged()
            }
            20 -> {
                val searchInput = target as SearchView.SearchAutoComplete
                // The keyboard is requested only while a show request is still pending. The flag
                // is cleared afterwards, so a repeated run does nothing.
                if (searchInput.mHasPendingShowSoftInputRequest) {
                    val inputMgr = searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMgr.showSoftInput(searchInput, 0)
                    searchInput.mHasPendingShowSoftInputRequest = false
                }
            }
            21 -> {
                showOverflowMenu()
            }
            22 -> {
                (target as ConnectionTask).execute(null)
            }
            23 -> {
                val adapter = target as FragmentTabAdapter
                // The restore phase is marked finished before removeStaleFragments runs.
                adapter.isRestoring = false
                adapter.removeStaleFragments()
            }
            24 -> {
                clickEndIcon()
            }
            else -> {
                // Scrolls the list one animation frame and reschedules while auto-scrolling is active.
                val overscroller = target as EdgeEffectScroller
                // Does nothing unless animating is set.
                val shouldScroll = overscroller.animating
                if (shouldScroll) {
                    var triggeredAction = overscroller.needsReset
                    var scroller = overscroller.scroller
                    // A reset restarts the ramp from now. stopTime -1 keeps the stop test below
                    // false, and stopValue becomes 0.5.
                    if (triggeredAction) {
                        overscroller.needsReset = false
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = now
                        scroller.stopTime = -1
                        scroller.deltaTime = now
                        scroller.stopValue = 0.5f
                    }
                    // Ends after the ramp-down. For example, with stopTime 1000 and
                    // rampDownDuration 500, frames continue until the animation clock passes 1500.
                    if (scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration) {
                        overscroller.animating = false
                    } else if (overscroller.shouldAnimate()) {
                        val initialTap = overscroller.needsCancel
                        val host = overscroller.target
                        // The first frame sends one ACTION_CANCEL to the host, so the host drops
                        // the touch it was tracking before the list starts scrolling on its own.
                        if (initialTap) {
                            overscroller.needsCancel = false
                            val now = SystemClock.uptimeMillis()
                            val cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0)
                            host.onTouchEvent(cancelEvent)
                            cancelEvent.recycle()
                        }
                        // A deltaTime of 0 means the scroller was never started, so no delta can
                        // be computed.
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        val progress = scroller.getValueAt(now)
                        val elapsed = now - scroller.deltaTime
                        scroller.deltaTime = now
                        // velocity is 4p(1 - p) for progress p: it is 0 at p = 0, 0.75 at p = 0.25
                        // and peaks at 1 at p = 0.5. For example, 16 ms elapsed with p = 0.5 and
                        // deltaY 0.5 gives a distance of 8. toInt truncates toward zero, so any
                        // fraction of a pixel is dropped each frame.
                        val velocity = progress * 4.0f + (-4.0f * progress * progress)
                        val distance = (elapsed * velocity * scroller.deltaY)
                        val displacement: Int = distance.toInt()
                        overscroller.listView.scrollListBy(displacement)
                        ViewCompatHelper.tagMap
                        // Reruns on the next animation frame. The loop ends when a later run
                        // clears animating and does not repost.
                        host.postOnAnimation(this)
                    } else {
                        overscroller.animating = false
                    }
                }
            }
        }
    }
}
