/*
 * A single class plays many unrelated callback and factory roles, chosen by the int kind and the
 * untyped target. Each constructor stores one kind of target, and each interface method casts
 * target to the type it expects. A method therefore works only on a holder built with the matching
 * target, and a mismatch throws ClassCastException. The roles cover streaming a download into a
 * ChunkDownloader, profile-installer results, drawer and menu callbacks, dialog clicks, navigation
 * insets, snap decay, ad and loader factories, emoji readiness, crash handling and reading cached
 * settings.
 */
package app.dispatch

import accessibility.ViewCommand
import adcache.AdStore
import adload.AdLoadListener
import adload.AdSlot
import ads.model.AdUnitConfig
import adwrap.PendingAd
import android.app.Dialog
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.ContentInfo
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase_Impl
import anim.AnimationStates
import anim.DecaySpec
import com.bytedance.sdk.component.Sg.YFl.EH
import com.bytedance.sdk.component.Sg.YFl.Sg_2
import com.bytedance.sdk.component.Sg.YFl.rkt
import com.bytedance.sdk.component.Sg.YFl.tN
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import coroutines.SuspendMarker
import crash.CommonUtils
import crash.CrashController
import crash.TaskAwaiter
import crash.UncaughtHandlerTask
import dialogs.DialogClickListener
import diskcache.CacheDirProvider
import download.ChunkDownloader
import emoji.EmojiLoader
import filestore.FileStore
import fixed.FixedBool
import fontstate.LoadCallback
import graphics.InsetValues
import androidx.appcompat.app.AppCompatActivity
import inject.InstanceProvider
import inject.ValueHolder
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import modelload.AssetFetcherFactory
import modelload.ContentUriLoader
import modelload.Loader
import modelload.LoaderFactory
import modelload.LoaderRegistry
import modelload.ResourceUriLoader
import modelload.UriFetcherFactory
import org.json.JSONObject
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelAppInfo
import prefs.PrefsManager
import profile.ResultListener
import scroll.ScrollSession
import settings.InstructionBinding
import snap.ApproachResult
import snap.DecayAnimator
import snap.Resumption
import snap.SnapApproach
import snap.StepListener
import state.Policies
import state.States
import state.ValueState
import store.EventDatabaseHelper
import taskutil.ContinuationAdapter
import threads.WorkerThreadFactory
import androidx.viewbinding.ViewBinding
import viewcompat.ContentInfoAccess
import viewcompat.InsetsCompat
import viewcompat.InsetsImpl
import viewcompat.InsetsListener
import viewcompat.ViewSupport
import widget.PageListener

class TypedHolder(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : SnapApproach, ViewCommand, tN, InstanceProvider, ViewBinding,
    ResultListener, InsetsListener,
    MenuPresenter.Callback, AdLoadListener, DialogClickListener, PageListener, LoaderFactory, AssetFetcherFactory,
    UriFetcherFactory, ContentInfoAccess {

    /**
     * The target starts null. Because target is a var it can be assigned later, and any method
     * that casts it fails until then.
     */
    constructor(kind: Int) : this(null, kind)

    /**
     * Default holder of kind 8, whose target is an empty SparseArray with an initial capacity of
     * 10.
     */
    constructor() : this(SparseArray<Any>(10), 8)
    constructor(info: ContentInfo) : this(info, 29)
    /**
     * The database becomes the target under kind 0. The EntityWriter is built here from the same
     * database.
     */
    constructor(database: WorkDatabase_Impl) : this(database, 0) {
        EntityWriter(database, 3)
    }
    /**
     * Kind 17 keeps the settings file under the store's files directory. readCachedSettings opens
     * this same File.
     */
    constructor(store: FileStore) : this(File(store.filesDir as File, "com.crashlytics.settings.json"), 17)
    /**
     * The pool has zero core threads, no practical upper bound, a 60-second keep-alive and a
     * SynchronousQueue. Each submitted task is handed straight to an idle thread or gets a new
     * one, and idle threads exit after 60 s.
     */
    constructor(threadFactory: WorkerThreadFactory) : this(ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory), 18)
    constructor(context: Context, kind: Int) : this(null, kind) {
        // Kind 19 gets a CacheDirProvider. The dialog kinds 21 and 22 keep the activity that
        // built them. Any other kind reads this app's manifest meta-data and falls back to
        // Bundle.EMPTY, so the target is never null.
        target = when (kind) {
            19 -> CacheDirProvider(context)
            21, 22 -> context
            else -> context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData ?: Bundle.EMPTY
        }
    }

    /**
     * Failure callback for the download call. It marks the downloader disconnected with length -1,
     * so the completion check in the response callback can't succeed for this attempt.
     */
    override fun YFl(call: Sg_2?, error: IOException?) {
        (target as ChunkDownloader).connected = false
        (target as ChunkDownloader).contentLength = -1L
    }

    /**
     * Response callback for the download. It streams the body into downloader.output starting at
     * startOffset, then calls ChunkDownloader.complete only when the file has reached the expected
     * total length.
     */
    override fun YFl(call: Sg_2?, response: EH?) {
        val downloader = target as ChunkDownloader
        // A missing response is treated the same as a failed call.
        if (response == null) {
            downloader.connected = false
            downloader.contentLength = -1L
            return
        }
        var stream: InputStream? = null
        var body: rkt? = null
        try {
            // connected takes the value of response.AlY(). When it is false, nothing is read and
            // the length becomes -1.
            downloader.connected = response.AlY()
            if (!downloader.connected) {
                downloader.connected = false
                downloader.contentLength = -1L
            } else {
                body = response.vc()
                if (downloader.connected && body != null) {
                    // contentLength is the absolute end position, not the body size. For example,
                    // startOffset 1000 plus a 5000-byte body gives 6000, which the final check
                    // compares with the file length.
                    downloader.contentLength = body.YFl() + downloader.startOffset
                    stream = body.tN()
                }
                if (stream != null) {
                    val buffer = ByteArray(8192)
                    var writeOffset = downloader.startOffset
                    var buffered = 0
                    var totalRead = 0L
                    while (true) {
                        // Each read only fills the buffer space still free, so buffered never
                        // exceeds 8192 and no bytes are overwritten before they are flushed.
                        val read = stream.read(buffer, buffered, 8192 - buffered)
                        if (read == -1) {
                            break
                        }
                        buffered += read
                        totalRead += read.toLong()
                        // write out once a full buffer or the last bytes have been read
                        val flush = totalRead % 8192L == 0L ||
                            totalRead == downloader.contentLength - downloader.startOffset
                        downloader.listener.pDU()
                        downloader.listener.GA()
                        if (flush) {
                            // Holding downloader.lock keeps the seek and the write together
                            // against any other code that locks the same object.
                            synchronized(downloader.lock) {
                                val output = downloader.output
                                val position = writeOffset.toInt()
                                downloader.listener.pDU()
                                try {
                                    output.seek(position.toLong())
                                    output.write(buffer, 0, buffered)
                                } catch (t: Throwable) {
                                    throw t
                                }
                                // The file position advances by exactly the bytes just written,
                                // and the buffer restarts empty for the next chunk.
                                writeOffset += buffered.toLong()
                                buffered = 0
                            }
                        }
                    }
                    downloader.listener.GA()
                }
            }
        } catch (t: Throwable) {
            // Any error while reading or writing marks the attempt as failed. That keeps the
            // completion check in finally from passing.
            downloader.connected = false
            downloader.contentLength = -1L
        } finally {
            // The streams and response are closed before completion is checked, and errors from
            // closing or from complete are swallowed.
            try {
                stream?.close()
                body?.close()
                response.close()
                // Completion requires both a live connection and the on-disk length equal to
                // contentLength, so a short or interrupted body does not complete.
                if (downloader.connected && downloader.file.length() == downloader.contentLength) {
                    ChunkDownloader.complete(downloader)
                }
            } catch (t: Throwable) {
            }
        }
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusClosing: Boolean) {
        (target as AppCompatActivity).closeActionMenu(menu)
    }

    /**
     * Maps a profile installer result code to its name, logs it, and passes the code on as the
     * receiver's result code. Codes 6, 7 and 8 are logged as errors, with serializable cast to
     * Throwable, while the rest go to debug. Code 9 and unknown codes log an empty name.
     */
    override fun onResult(code: Int, serializable: Serializable?) {
        val name = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code == 6 ||
            code == 7 ||
            code == 8
        ) {
            Log.e("ProfileInstaller", name, serializable as Throwable?)
        } else {
            Log.d("ProfileInstaller", name)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Page callbacks are accepted and ignored.
     */
    override fun onPageSelected(position: Int) {}

    override fun wrapped(): ContentInfo = target as ContentInfo

    /**
     * Glide fetcher that opens the uri as a stream through the ContentResolver held in target.
     */
    override fun buildFetcher(uri: Uri?): com.bumptech.glide.load.data.DataFetcher<*> =
        com.bumptech.glide.load.data.StreamLocalUriFetcher(target as ContentResolver, uri)

    override fun source(): Int = (target as ContentInfo).source

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
    /**
     * Each call builds a new EventDatabaseHelper for the fixed database name, using the Context
     * stored in the ValueHolder target.
     */
    override fun get(): Any {
        val context = (target as ValueHolder).value
        return EventDatabaseHelper(context as Context, "com.google.android.datatransport.events", EventDatabaseHelper.SCHEMA_VERSION)
    }

    override fun getRoot(): View = target as ConstraintLayout

    override fun onPageScrolled(position: Int, offset: Float) {}

    override fun clip(): ClipData? = (target as ContentInfo).clip

    /**
     * view must be non-null. A drawer that is open closes with animation unless its lock mode is
     * 2, and true tells the caller the command was handled.
     */
    override fun perform(view: View?): Boolean {
        val drawer = target as DrawerLayout
        if (drawer.isDrawerOpen(view!!) &&
            drawer.getDrawerLockMode(view) != 2
        ) {
            drawer.closeDrawer(view, true)
            return true
        }
        return false
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val callback = (target as AppCompatActivity).window.callback
        callback?.onMenuOpened(108, menu)
        return true
    }
    /**
     * Kind 21 handles the uninstall confirmation on AppManagerActivity. Every other kind treats
     * target as DuplicateFilesActivity.
     */
    override fun onDialogClick(view: View, dialog: Dialog) {
        when (this.kind) {
            21 -> {
                val screen = (target as AppManagerActivity)
                when (view.id) {
                    R.id.no -> {
                        screen.binding().overlay.visibility = View.GONE
                        dialog.dismiss()
                    }

                    // Confirmation only proceeds when hostActivity is set, and otherwise the click
                    // leaves the dialog open. The screen switches from the list UI to the
                    // uninstall-progress UI before the first uninstall starts.
                    R.id.yes -> {
                        val activity = screen.hostActivity
                        if (activity != null) {
                            dialog.dismiss()
                            screen.prepareUninstall()
                            screen.applyStatusColor(R.color.uninstall_status_bar)
                            screen.binding().uninstallLayout.visibility = View.VISIBLE
                            screen.binding().contentLayout.visibility = View.GONE
                            screen.binding().actionBar.visibility = View.GONE
                            screen.binding().statusContainer.visibility = View.VISIBLE
                            screen.binding().emptyView.visibility = View.GONE
                            screen.binding().searchBar.visibility = View.GONE
                            screen.binding().progressContainer.visibility = View.VISIBLE
                            screen.binding().sizeText.visibility = View.GONE
                            screen.binding().progressCountText.visibility = View.VISIBLE
                            // The counter starts at 0 out of the number of selected apps. Here
                            // currentCountText starts at 1, showing the first app in progress.
                            screen.binding().progressCountText.text = "0/" + screen.selectedApps.size
                            screen.binding().overlay.visibility = View.GONE
                            screen.binding().filterBar.visibility = View.GONE
                            screen.binding().loadingAnimation.visibility = View.GONE
                            screen.binding().loadingAnimation.stopAnimation()
                            screen.selectionMode = false
                            // The queue is cleared and then refilled from selectedApps, so it
                            // holds exactly the current selection with no leftovers from an
                            // earlier run.
                            screen.uninstallQueue.clear()
                            screen.binding().selectAllBar.visibility = View.GONE
                            screen.binding().sortBar.visibility = View.GONE
                            screen.binding().currentCountText.visibility = View.VISIBLE
                            screen.binding().totalCountText.visibility = View.VISIBLE
                            screen.binding().separatorText.visibility = View.VISIBLE
                            screen.binding().currentCountText.text = "1"
                            screen.binding().totalCountText.text = screen.selectedApps.size.toString()
                            screen.binding().progressTitleText.text =
                                screen.getString(R.string.uninstalling_app) + " " + (screen.selectedApps[0] as DBModelAppInfo).appName
                            screen.uninstallQueue.addAll(screen.selectedApps)
                            screen.binding().tabBar.visibility = View.GONE
                            screen.binding().uninstallButton.isClickable = false
                            screen.binding().uninstallButton.isEnabled = false
                            screen.binding().loadingAnimation.visibility = View.GONE
                            screen.binding().loadingAnimation.stopAnimation()
                            try {
                                // The app at uninstallIndex is uninstalled through the system
                                // uninstaller. RETURN_RESULT and request code 1 make the outcome
                                // come back through the activity's result callback.
                                val dBModelAppInfo = screen.selectedApps[screen.uninstallIndex] as DBModelAppInfo
                                val packname = dBModelAppInfo.packname
                                val intent = Intent("android.intent.action.UNINSTALL_PACKAGE")
                                intent.data = Uri.parse("package:$packname")
                                intent.putExtra("android.intent.extra.RETURN_RESULT", true)
                                // The PrefsManager singleton is created on first use from the host
                                // activity. isOutside is set to true just before leaving for the
                                // uninstaller screen.
                                var prefs = PrefsManager.instance
                                if (prefs == null) {
                                    prefs = PrefsManager(activity)
                                    PrefsManager.instance = prefs
                                }
                                prefs.putBoolean("isOutside", true)
                                screen.startActivityForResult(intent, 1)
                                dBModelAppInfo.pkgSize
                                AppManagerActivity.uninstallCounter
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    R.id.uninstall_dialog_close -> {
                        screen.binding().overlay.visibility = View.GONE
                        dialog.dismiss()
                    }
                }
            }
            else -> {
                // Here "yes" dismisses the dialog and then deletes the selected duplicates, "no"
                // only dismisses it, and other view ids are ignored.
                when (view.id) {
                    R.id.no -> {
                        dialog.dismiss()
                    }
                    R.id.yes -> {
                        dialog.dismiss()
                        (target as DuplicateFilesActivity).deleteSelected()
                    }
                }
            }
        }
    }

    /**
     * Kind 25 loads from the AssetManager target and kind 26 from the Resources target, delegating
     * to the registry's Uri-to-InputStream loader. Other kinds build a content-uri loader that
     * uses this holder as its fetcher factory.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return when (kind) {
            25 -> ResourceUriLoader(0, target as AssetManager, this)
            26 -> ResourceUriLoader(
                target as Resources,
                registry.loaderFor(Uri::class.java, InputStream::class.java)
            )
            else -> ContentUriLoader(this)
        }
    }
    /**
     * Copies the four window insets into a Rect kept on the NavigationView, which is created on
     * the first call and reused after that. Then it pads the menu and forwards the insets to the
     * header.
     */
    override fun onApplyInsets(view: View?, insets: InsetsCompat): InsetsCompat {
        val navigationView = target as NavigationView
        if (navigationView.c == null) {
            navigationView.c = Rect()
        }
        navigationView.c!!.set(
            insets.left(),
            insets.top(),
            insets.right(),
            insets.bottom()
        )
        val presenter = navigationView.k_3
        val top = insets.top()
        // Top padding is recomputed only when the top inset changes. The menu gets the inset as
        // top padding only with an empty header and behindStatusBar set, and 0 otherwise. For
        // example, top 63 with no header gives padding 63.
        if (presenter.topPadding != top) {
            presenter.topPadding = top
            var padding = 0
            if (presenter.headerLayout.childCount <= 0 &&
                presenter.behindStatusBar
            ) {
                padding = presenter.topPadding
            }
            val menuView = presenter.menuView
            menuView.setPadding(
                0,
                padding,
                0,
                menuView.paddingBottom
            )
        }
        // The menu's bottom padding always tracks the bottom inset, even when the top inset is
        // unchanged.
        val menuView = presenter.menuView
        menuView.setPadding(
            0,
            menuView.paddingTop,
            0,
            insets.bottom()
        )
        // The header receives the full insets, not a reduced copy.
        ViewSupport.dispatchInsets(presenter.headerLayout, insets)
        val impl: InsetsImpl = insets.impl
        navigationView.setWillNotDraw(
            impl.windowInsets() == InsetValues.NONE ||
                    navigationView.b == null
        )
        navigationView.postInvalidateOnAnimation()
        return impl.consumed()
    }
    /**
     * The decay starts from value 0 at the given velocity. The first computed argument keeps the
     * size of offset but takes the sign of velocity: offset -120 with velocity 800 gives 120. A
     * suspended call returns the coroutine marker unchanged, and otherwise the result is cast to
     * ApproachResult.
     */
    override fun approach(scope: ScrollSession, offset: Float, velocity: Float, onStep: StepListener, resumption: Resumption): Any? {
        val animationState = AnimationStates.create(0.0f, velocity)
        val abs = Math.abs(offset)
        val result = DecayAnimator.animateDecay(
            scope,
            Math.signum(velocity) * abs,
            offset,
            animationState,
            target as DecaySpec,
            onStep,
            resumption
        )
        return if (result == SuspendMarker.COROUTINE_SUSPENDED)
            result
        else
            result as ApproachResult?
    }

    /**
     * When an ad loads, the pending ad's config is stored in the store's loaded map, keyed by the
     * slot id.
     */
    override fun onAdLoaded() {
        val pending = (target as PendingAd)
        (pending.store as AdStore).loaded.put(
            (pending.slot as AdSlot).id,
            pending.config as AdUnitConfig
        )
    }

    override fun buildAssetFetcher(manager: AssetManager?, path: String?): com.bumptech.glide.load.data.DataFetcher<*> =
        com.bumptech.glide.load.data.StreamAssetPathFetcher(manager, path)

    override fun flags(): Int = (target as ContentInfo).flags
    override fun onScrollStateChanged(state: Int) {}

    /**
     * When the emoji loader's state is already 1, it returns a fixed true. Otherwise it returns a
     * mutable state starting at false, handed to a LoadCallback that is registered on the loader.
     * Each such call registers a new callback.
     */
    fun ensureReady(): ValueState {
        val loader = EmojiLoader.get()
        return if (loader.loadState() == 1) {
            FixedBool(true)
        } else {
            val loaded = States.mutableOf(false, Policies.STRUCTURAL)
            val callback = LoadCallback(loaded, this)
            loader.register(callback)
            loaded
        }
    }

    /**
     * Returns null when the key is absent, so a caller can tell "not set" apart from an explicit
     * false. The target must be the Bundle built by the Context constructor.
     */
    fun readSessionsEnabled(): Boolean? {
        val b = target as Bundle
        return if (b.containsKey("firebase_sessions_enabled"))
            b.getBoolean("firebase_sessions_enabled")
        else null
    }

    /**
     * Only kind 29 prints the wrapped ContentInfo, and every other kind uses Object's default
     * text.
     */
    override fun toString(): String = when (this.kind) {
        29 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
        else -> super.toString()
    }

    /**
     * Handles a crash while holding the controller's lock, so concurrent crashes are processed one
     * at a time. The handler task is queued on the common worker, and the crashing thread blocks
     * until it finishes.
     */
    fun handleUncaughtException(
        settingsProvider: InstructionBinding,
        thread: Thread,
        throwable: Throwable
    ) {
        val controller = target as CrashController
        synchronized(controller) {
            val str = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.name
            // The debug message is built on every call but only logged when the tag allows DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.workers.common
            val handlerTask = UncaughtHandlerTask(
                controller,
                currentTimeMillis, throwable, thread, settingsProvider
            )
            // Appending to worker.tail under worker.lock and storing the result as the new tail
            // makes this task run after every task queued before it.
            val task: Task<*> = synchronized(worker.lock) {
                val continued = worker.tail.continueWithTask(
                    worker.executor,
                    ContinuationAdapter(
                        handlerTask,
                        27
                    )
                )
                worker.tail = continued
                continued
            }
            // The crashing thread waits here. A timeout is reported as a settings-fetch timeout,
            // and any other failure is logged with its exception.
            try {
                TaskAwaiter.await(
                    task
                )
            } catch (e: TimeoutException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Cannot send reports. Timed out while fetching settings.",
                    null
                )
            } catch (e: Exception) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Error handling uncaught exception",
                    e
                )
            }
        }
    }
    /**
     * Returns the settings file parsed as JSON. It returns null when the file is missing, can't be
     * read or isn't valid JSON.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null
        try {
            try {
                val settingsFile = target as File
                if (!settingsFile.exists()) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                    }
                } else {
                    fileInputStream = FileInputStream(settingsFile)
                    val text = CommonUtils.streamToString(fileInputStream)
                    // The finally block still closes the stream after this return.
                    return JSONObject(text)
                }
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            }
        } finally {
            CommonUtils.closeOrLog(
                fileInputStream,
                "Error while closing settings cache file."
            )
        }
        return null
    }

}
