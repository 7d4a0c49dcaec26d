/*
 * Runs a scan-and-clean screen for junk files. onCreate builds the view bindings and calls
 * startScan. startScan either asks for storage access or adds the category header rows and starts
 * a search: a bound JunkCleanService below Android R, or a coroutine from R on. When the search
 * ends, showScanResult writes sized header rows and enables the clean button. onItemCheckedChanged
 * then expands, collapses and selects rows, keeping totalSize in step with the selection and
 * refreshing the figures through showTotalValue. Pressing clean copies remainingSize into
 * scanResult and launches junkFileDeleteTask under loadJob; onDestroy reports that figure through
 * adListener, unbinds the service and clears the activity references.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main

import app.zenbebex.ZenbeBexAdapter
import ads2.NativeAdManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ScanViewBinding
import callbacks.DialogActionCallback
import com.airbnb.lottie.LottieAnimationView
import com.hm.admanagerx.AdConfigManager
import config.RemoteConfig
import connections.JunkServiceConnection
import app.binding.ScanScreenBinding
import databinding.SuggestionLayoutBinding
import app.ui.handlers.AdLogCallback
import app.ui.handlers.AnimatorEndListener
import app.ui.handlers.junkFileScan
import app.ui.handlers.ZenbeBexCallback
import app.ui.handlers.ZenbeBexPathUpdateCoroutine
import app.ui.handlers.ZenbeBexSortCoroutine
import app.ui.handlers.ZenbeBexTitleCoroutine
import app.ui.handlers.junkFileDeleteTask
import app.ui.handlers.zenbeBexStartTask
import handlers.SizeDisplayCoroutine
import headers.HeaderBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.BatteryEmptyClickListener
import locale.LocaleHelper
import models.JunkItem
import app.dispatch.AppNavigator
import navigation.DialogButtonListener
import app.dispatch.DispatchHolder
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.services.JunkCleanService
import prefs.PrefsManager
import app.core.DeferredTask
import utils.adListener
import utils.adLoader
import utils.createInfoDialog
import utils.formatFileSize
import utils.hasStorageAccess
import utils.initAdManager
import utils.isPreferenceEnabled
import utils.logEvent
import utils.logFirebaseEvent
import utils.rewardState
import utils.scanCallback
import utils.setLightStatusBar
import utils.setStatusBarTheme
import utils.shouldAllowShortAction
import views.ViewFinder
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Locale

class ZenbeBexActivity : AppCompatActivity(), View.OnClickListener {
    var totalTime = 0L
    /**
     * True while a scan or clean is under way and false once results are shown or storage access
     * is refused. handleBack offers its stop dialog only while this is true, and the isScanning
     * property reads and writes this same field.
     */
    var permissionFlow = false
    /**
     * Bytes of the junk currently selected. junkFileScan sets it through updateTotal, and
     * check-box changes move it through addSize and subtractSize. showTotalValue, updateSizeText
     * and updateTotalSize all derive their displayed figures from it.
     */
    var totalSize = 0L
    var dialog: Dialog? = null
    /**
     * Set by showScanResult once at least one row exists. Until then showTotalValue leaves the
     * clean button text and the adapter's interactive flag untouched.
     */
    var resultsReady = false
    /**
     * Set when the clean button is pressed. When scanResult is not negative, onDestroy reports a
     * cleaned size only if this is true. shouldShowRating reads it.
     */
    var cleanStarted = false
    /**
     * Created in startScan over adapterItems. showScanResult replaces header rows through its
     * items list, and onDestroy sets it to null, after which the adapter?. calls in this class do
     * nothing.
     */
    @JvmField
    var adapter: ZenbeBexAdapter? = null
    /**
     * Free bytes on the data partition, computed from StatFs in startScan each time a permitted
     * scan starts.
     */
    var availableBytes: Long = 0
    /**
     * Read in onDestroy on Android R and above, where true adds systemCacheSize to the size passed
     * to adListener.
     */
    var hasExtra: Boolean = false
    /**
     * The selected total minus media and downloads, rewritten by both showTotalValue and
     * updateSizeText. The clean button copies it into scanResult.
     */
    var remainingSize: Long = 0
    @get:JvmName("getScanScreenBinding")
    lateinit var binding: ScanScreenBinding
    /**
     * Snapshot of remainingSize taken when cleaning starts. onDestroy adjusts it by
     * systemCacheSize according to the SDK level before passing it to adListener.
     */
    var scanResult = 0L
    /**
     * startTime is set when a permitted scan begins and exitTime when navigateToMain runs; their
     * difference decides whether rewardState is invoked.
     */
    var startTime: Long = 0
    var exitTime: Long = 0
    /**
     * Cached result of hasStorageAccess. It is refreshed in onCreate and set true after a grant,
     * and startScan branches on it.
     */
    var storageGranted: Boolean = false
    /**
     * Both references point at this activity from onCreate until onDestroy clears them. startScan,
     * handleBack, setHeaderColor, unbindJunkService and onActivityResult check them, so calls that
     * arrive after onDestroy skip their work.
     */
    var contextActivity: ZenbeBexActivity? = null
    var currentActivity: ZenbeBexActivity? = null
    var pendingFlag: Boolean = false
    /**
     * Holds the running search or delete coroutine. startJunkSearch and the clean button cancel
     * the previous job before storing a new one, and onDestroy cancels whatever is left.
     */
    var loadJob: Job? = null
    /**
     * Keeps onResume from starting the suggestion animation more than once for this instance.
     */
    var animationStarted: Boolean = false

    /**
     * onClick and unbindJunkService call stopSelf on it. onDestroy clears its scanListener before
     * dropping the reference.
     */
    var cleanService: JunkCleanService? = null
    var serviceBound = false

    /**
     * Byte totals per category. scanFiles adds to apkSize, logSize (media over 10 MiB) and
     * downloadSize. The header rows built in startScan and showScanResult carry systemCacheSize,
     * tempFilesSize, apkSize, cacheSize and logSize.
     */
    var systemCacheSize = 0L
    var cacheSize = 0L
    var downloadSize = 0L
    var tempFilesSize = 0L
    var apkSize = 0L
    var logSize = 0L
    /**
     * Starts at 5. Expanding a group lowers it and collapsing raises it, and the select-all paths
     * change it too. After a header action the list's MotionLayout transition is enabled whenever
     * the count is not 5.
     */
    var expandedCount = 5
    /**
     * Child rows per category. onItemCheckedChanged pairs each list with a header type and a child
     * type: systemCacheItems with 100 and 1, tempItems with 200 and 4, appCacheItems with 300 and
     * 2, apkList with 400 and 5, downloadItems with 1000 and 3, and mediaItems with 600 and 6.
     */
    val systemCacheItems = ArrayList<JunkItem>()
    val cacheItems = ArrayList<JunkItem>()
    val appItems = ArrayList<JunkItem>()
    val storageRoot = File("storage/emulated/0/")
    val appCacheItems = ArrayList<JunkItem>()
    /**
     * Nullable because apkItems can assign null. When it is null, the APK branches of
     * onItemCheckedChanged skip their list work and scanFiles adds no APK rows.
     */
    var apkList: ArrayList<JunkItem>? = ArrayList()
    @JvmField
    val tempItems = ArrayList<JunkItem>()
    val downloadItems = ArrayList<JunkItem>()
    val mediaItems = ArrayList<JunkItem>()
    val otherItems = ArrayList<JunkItem>()
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Rows shown in the list: the header rows from startScan, plus the children of each expanded
     * group, inserted right after their header in category-list order. The row arithmetic in
     * onItemCheckedChanged depends on that contiguous layout. The clean button empties this list.
     */
    val adapterItems = ArrayList<JunkItem>()
    val selectedItems = arrayListOf<JunkItem>()

    /**
     * Filled from the ComingFroms extra in startScan. Several analytics events fire only when it
     * is non-empty, handleBack chooses between two dismiss events by it, and the manager buttons
     * pass it on.
     */
    var comingFrom = ""

    // The scan, clean and result steps (app.ui.handlers, app.dispatch, app.core) reach this
    // screen's state under their own names, joined here.
    val context: Context? get() = contextActivity
    val appContext: Context? get() = contextActivity
    val scanActivity: ZenbeBexActivity? get() = currentActivity
    val loadingDialog: Dialog? get() = dialog
    val launchSource: String get() = comingFrom
    val screenBinding: ScanScreenBinding get() = binding
    val resultItems: ArrayList<JunkItem> get() = adapterItems
    val resultAdapter: ZenbeBexAdapter? get() = adapter
    val rootDir: File get() = storageRoot
    val pathItems: ArrayList<JunkItem> get() = tempItems
    val systemItems: ArrayList<JunkItem> get() = tempItems
    val largeItems: ArrayList<JunkItem> get() = mediaItems
    val thumbnailItems: ArrayList<JunkItem> get() = downloadItems
    @JvmField
    val junkItems = systemCacheItems
    @JvmField
    val logItems = mediaItems
    @JvmField
    val thumbItems = downloadItems
    @JvmField
    val emptyItems = appCacheItems
    @JvmField
    val adItems = ArrayList<JunkItem>()
    val residualItems = ArrayList<JunkItem>()
    var residualFiles = 0L
    val pendingPaths = ArrayList<String>()
    var hasPending = false
    var junkPaths: ArrayList<String>? = ArrayList()
    var emptyDirPaths: ArrayList<String>? = ArrayList()
    var progressValue = 0
    val shouldShowRating: Boolean get() = cleanStarted
    var isScanning: Boolean
        get() = permissionFlow
        set(value) {
            permissionFlow = value
        }
    var scanJob: Job?
        get() = loadJob
        set(value) {
            loadJob = value
        }
    var apkItems: ArrayList<JunkItem>?
        get() = apkList
        set(value) {
            apkList = value
        }
    var pathSize: Long
        get() = tempFilesSize
        set(value) {
            tempFilesSize = value
        }
    var largeSize: Long
        get() = logSize
        set(value) {
            logSize = value
        }
    var downloadTotal: Long
        get() = cacheSize
        set(value) {
            cacheSize = value
        }
    val appCache: Long get() = systemCacheSize
    val systemCache: Long get() = tempFilesSize
    val thumbNails: Long get() = downloadSize
    val logFiles: Long get() = logSize

    /** The storage dialog's cancel ends the scan and goes back to the main screen. */
    var pendingAction: (() -> Unit)? = { navigateToMain() }

    /**
     * Does nothing once pendingAction has been set to null. With the default value it calls
     * navigateToMain.
     */
    fun runPendingAction() {
        pendingAction?.invoke()
    }

    fun getBinding(): ScanScreenBinding = binding

    fun readPathsJson(): String? = loadResidualJunkJson()

    fun scanDirectory(file: File) = scanFiles(file)

    /** Sets the running total, as junkFileScan sizes the listed paths. */
    fun updateTotal(size: Long) {
        totalSize = size
    }

    /**
     * Pushes the current totalSize into the display for item through updateTotalSize, suspending
     * until the main-thread update is done.
     */
    suspend fun hasPendingResult(item: JunkItem) {
        updateTotalSize(item)
    }

    fun progressScan() = showTotalValue()

    /** Shows the scanned total and reports it to the main screen. */
    suspend fun updateTitle(title: String, subtitle: String) {
        withContext(Dispatchers.Main, ZenbeBexTitleCoroutine(this, title, subtitle, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Milliseconds that must pass between startScan and navigateToMain before navigateToMain
     * invokes rewardState.
     */
    val minAdIntervalMillis = 5000L
    /**
     * Bound below Android R in startScan and released in unbindJunkService. onDestroy sets it to
     * null only after unbinding, because unbindJunkService reads it.
     */
    var serviceConnection: JunkServiceConnection? = JunkServiceConnection(this, 1)

    fun loadResidualJunkJson(): String? {
        // Returns null when currentActivity is null, since the stream, size and buffer then all
        // stay null through the null-aware calls. It also returns null when opening or reading the
        // asset throws. Otherwise the whole residualjunk.json asset goes into one buffer sized by
        // available() and is decoded as UTF-8.
        var json: String? = null
        try {
            val stream: InputStream? = currentActivity?.assets?.open("residualjunk.json")
            val size = stream?.available()
            val buffer = if (size != null) ByteArray(size) else null
            stream?.read(buffer)
            stream?.close()
            if (buffer != null) {
                json = String(buffer, Charset.forName("UTF-8"))
            }
        } catch (e: IOException) {
            e.printStackTrace()
            e.printStackTrace()
        } catch (e: Exception) {
        }
        return json
    }

    /**
     * Suspends on junkFileScan on the IO dispatcher, which fills the categories and sets totalSize,
     * then replaces the APK, downloads and media header rows with ones carrying the scanned sizes.
     * It then enables the clean button and shows the totals.
     */
    suspend fun showScanResult() {
        binding.statusText.text = getString(R.string.finding_junk)
        // withContext suspends until junkFileScan returns, so the sizes used for the header rows
        // below already hold the scanned values.
        withContext(Dispatchers.IO) { junkFileScan(this@ZenbeBexActivity) }
        // The sort coroutine runs on the Default dispatcher after the scan and before any header
        // row is replaced.
        withContext(Dispatchers.Default, ZenbeBexSortCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        // Header positions depend on the SDK level because startScan adds the system cache header
        // only below Android R. Below R the rows are system cache 0, temp 1, APK 2, downloads 3
        // and media 4. From R on every header moves up one, so APK is at 1, downloads at 2 and
        // media at 3.
        val apkHeader = JunkItem(apkSize, 400, true, getString(R.string.apk_files), null)
        updateSizeText()
        val sdk = Build.VERSION.SDK_INT
        if (sdk < Build.VERSION_CODES.R) {
            adapter?.let {
                it.items[2] = apkHeader
                it.notifyItemChanged(2)
            }
        } else {
            adapter?.let {
                it.items[1] = apkHeader
                it.notifyItemChanged(1)
            }
        }
        // The downloads header carries cacheSize and the media header below carries logSize.
        // showTotalValue takes both back out of the clean figure.
        val downloadsHeader = JunkItem(cacheSize, 1000, false, getString(R.string.downloads), null)
        updateSizeText()
        if (sdk < Build.VERSION_CODES.R) {
            adapter?.let {
                it.items[3] = downloadsHeader
                it.notifyItemChanged(3)
            }
        } else {
            adapter?.let {
                it.items[2] = downloadsHeader
                it.notifyItemChanged(2)
            }
        }
        val mediaHeader = JunkItem(logSize, 600, false, getString(R.string.media_junk), null)
        updateSizeText()
        if (sdk < Build.VERSION_CODES.R) {
            adapter?.let {
                it.items[4] = mediaHeader
                it.notifyItemChanged(4)
            }
        } else {
            adapter?.let {
                it.items[3] = mediaHeader
                it.notifyItemChanged(3)
            }
        }
        // From here the screen switches to results. The clean button gets its colour and becomes
        // clickable with this activity as listener, and the scan animation is frozen on its last
        // frame. permissionFlow turns false, so handleBack no longer offers the stop dialog.
        binding.cleanButtonCard.setCardBackgroundColor(Color.parseColor("#0273ff"))
        val cleanButton = binding.cleanButton
        cleanButton.setTextColor(Color.WHITE)
        val scanAnimation = binding.scanAnimation
        scanAnimation.pauseAnimation()
        scanAnimation.progress = 1.0f
        cleanButton.isClickable = true
        cleanButton.setOnClickListener(this)
        permissionFlow = false
        val currentDialog = dialog
        // Closes a dialog left open during the scan, such as the back-press confirmation, since
        // the scan has finished.
        if (currentDialog != null && currentDialog.isShowing) {
            dialog?.dismiss()
        }
        // Totals and the clean animation appear only if adapterItems holds at least one row.
        if (adapterItems.size > 0) {
            resultsReady = true
            showTotalValue()
            binding.cleanAnimation.visibility = View.VISIBLE
            binding.cleanAnimation.playAnimation()
        }
    }

    suspend fun updateTotalSize(item: JunkItem) {
        // Splits the formatted size into number and unit with two regexes. \P{L}+ deletes every
        // run of non-letters, and [^\d.] deletes everything except digits and dots. A string such
        // as "12.5 MB" gives unit "MB" and value "12.5", and both go to SizeDisplayCoroutine on
        // the main thread.
        val formatted = formatFileSize(totalSize)
        val trimmed = formatted.trim()
        val unit = Regex("\\P{L}+").replace(trimmed, "")
        val value = Regex("[^\\d.]").replace(formatted, "")
        withContext(Dispatchers.Main, SizeDisplayCoroutine(this, value, unit, item, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context before calling super, so getString calls and inflated layouts on
        // this screen resolve through the language that LocaleHelper applies.
        super.attachBaseContext(LocaleHelper.getInstance().applyLanguage(base))
    }

    /**
     * Callers in onItemCheckedChanged pass only the bytes of rows whose selection actually
     * changed, which keeps totalSize from counting a row twice.
     */
    fun addSize(size: Long) {
        totalSize += size
    }

    fun subtractSize(size: Long) {
        totalSize -= size
    }

    fun handleBack() {
        val activity = currentActivity
        if (activity != null) {
            // Back does nothing unless the suggestion container is GONE. While it is visible or
            // invisible, none of the cases below run.
            if (binding.suggestionContainer.visibility == View.GONE) {
                // While a scan or clean runs and no dialog is open, back opens a confirmation
                // dialog instead of leaving. It logs one of two dismiss events depending on
                // whether comingFrom is empty, then returns without navigating.
                if (permissionFlow && (dialog?.isShowing != true || dialog == null)) {
                    val title = getString(R.string.disable_junk)
                    val message = getString(R.string.are_you_sure)
                    val positiveText = getString(R.string.no)
                    val negativeText = getString(R.string.yes)
                    getString(R.string.remove_ads)
                    dialog = createInfoDialog(
                        activity,
                        title,
                        message,
                        positiveText,
                        3,
                        negativeText,
                        DialogActionCallback(this, 25),
                        null
                    )
                    if (comingFrom.isEmpty()) {
                        logEvent(
                            this,
                            "main_screen_junk_files_dismiss",
                            "Clicks on the Dismiss icon on the Junk Files screen, that appears after when the user came from main screen"
                        )
                        return
                    }
                    logEvent(
                        this,
                        "splash_junk_files_dismiss",
                        "Clicks on the Dismisses icon on the Splash Junk Files screen"
                    )
                    return
                }

                if (binding.suggestionView.suggestionLayout.visibility == View.VISIBLE) {
                    if (comingFrom.isNotEmpty()) {
                        logEvent(
                            this,
                            "splash_JF_suggestion_screen_dismiss",
                            "Clicks on the Dismiss icon on the Junk Files Screen"
                        )
                    }
                }

                // A showing dialog blocks navigation, so a second back press while the
                // confirmation is open leaves the screen in place.
                if (dialog?.isShowing != true || dialog == null) {
                    navigateToMain()
                }
            }
        } else {
            // With currentActivity null, for instance after onDestroy has cleared it, back still
            // leaves: it opens MainActivity as single-top and finishes.
            val intent = Intent(this@ZenbeBexActivity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        }
    }

    fun scanFiles(file: File) {
        // listFiles gives null for a plain file, an unreadable folder or an I/O error. The method
        // then returns without adding anything, which also ends the recursion.
        val files = file.listFiles() ?: return
        for (f in files) {
            // Android/data and Android/obb are matched by substring and skipped before recursion,
            // so nothing beneath them is visited.
            if (f.absolutePath.contains("storage/emulated/0/Android/data") || f.absolutePath.contains("storage/emulated/0/Android/obb")) {
                continue
            }
            // A file can land in more than one list: an .apk under Download goes to both apkList
            // and downloadItems. Row labels are the name followed directly by the formatted size.
            // The last constructor argument (5, 6 or 3) is the child type that
            // onItemCheckedChanged switches on.
            if (f.isFile) {
                if (f.name.lowercase(Locale.getDefault()).endsWith(".apk")) {
                    apkList?.add(JunkItem("${f.name}${formatFileSize(f.length())}", f.length(), true, "", f.absolutePath, 5))
                    apkSize += f.length()
                }

                // 1024 * 1024 * 10 is 10,485,760 bytes. Only larger files outside Download are
                // checked against the extension list. A 12 MB .mp4 elsewhere goes to mediaItems,
                // while the same file under Download goes only to downloadItems. A large .apk
                // stays out of mediaItems because .apk is not in the list.
                if (f.length() > 1024 * 1024 * 10) {
                    if (!f.absolutePath.contains("storage/emulated/0/Download", false)) {
                        val photoVideoExtensions = arrayOf(
                            ".flv", ".avi", ".mov", ".mp4", ".mpg", ".wmv", ".3gp", ".asf",
                            ".rar", ".zip", ".docx", ".xlsx", ".pdf", ".ppt", ".xml", ".svg", ".txt",
                            ".mp3", ".ogg", ".wav", ".aac", ".flac",
                            ".png", ".jpg", ".jpeg", ".gif", ".tiff", ".psd", ".ai", ".raw",
                            ".mkv", ".ts"
                        )
                        // The name is lowercased before matching, so case does not matter. break
                        // stops at the first match, so a file joins mediaItems at most once.
                        for (ext in photoVideoExtensions) {
                            if (f.name.lowercase(Locale.ROOT).endsWith(ext)) {
                                mediaItems.add(JunkItem("${f.name}${formatFileSize(f.length())}", f.length(), false, "", f.absolutePath, 6))
                                logSize += f.length()
                                break
                            }
                        }
                    }
                }

                // Every file under Download goes into downloadItems, whatever its size or
                // extension.
                if (f.absolutePath.contains("storage/emulated/0/Download", false)) {
                    downloadItems.add(JunkItem("${f.name}${formatFileSize(f.length())}", f.length(), false, "", f.absolutePath, 3))
                    downloadSize += f.length()
                }
            } else {
                scanFiles(f)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val activity = currentActivity
        if (activity != null) {
            // Request code 35, the same code onRequestPermissionsResult checks, is handled only
            // while access has not yet been granted. If access is present now, the scan starts and
            // the grant is logged.
            if (requestCode == 35) {
                if (!storageGranted) {
                    permissionFlow = true
                    if (hasStorageAccess(activity)) {
                        storageGranted = true
                        startScan()
                        permissionFlow = true
                        logEvent(
                            this@ZenbeBexActivity,
                            "splash_storage_permission_enable",
                            "Clicks on the Enable button on the Storage Permission Dialog box, "
                        )
                    } else {
                        // On refusal the running job is cancelled, adLoader is invoked with the
                        // status bar change flag, and navigateToMain leaves the screen.
                        permissionFlow = false
                        loadJob?.cancel()
                        adLoader?.invoke(true, "StatusBarChange")
                        navigateToMain()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun onClick(v: View) {
        // Whenever shouldAllowShortAction returns false, the click is dropped for all of the
        // buttons handled below.
        if (!shouldAllowShortAction()) return
        val suggestion = binding.suggestionView
        // The clean button stops both animations, recolours the header, hides the result and size
        // views, and shows the cleaning layout with its animation. It empties adapterItems so the
        // list is blank while deletion runs.
        if (v == binding.cleanButton) {
            binding.scanAnimation.pauseAnimation()
            binding.cleanAnimation.pauseAnimation()
            if (comingFrom.isNotEmpty()) {
                logEvent(
                    this@ZenbeBexActivity,
                    "first_junk_clean_next_click",
                    "",
                )

                logEvent(
                    this@ZenbeBexActivity,
                    "first_junk_files_clean_btn_click",
                    "",
                )
            }
            val screen = binding
            val cleanAnimation = screen.cleanAnimation
            cleanAnimation.pauseAnimation()
            cleanAnimation.visibility = View.GONE
            setHeaderColor(R.color.cleaning_blue)
            val cleaningView = screen.cleaningView
            (cleaningView.topLayout as ConstraintLayout).visibility = View.GONE
            // The cleaning native ad loads into the cleaning view's holder only when the remote
            // is_show_junk_clean_native flag is true.
            if (RemoteConfig.getInstance().getBoolean("is_show_junk_clean_native")) {
                NativeAdManager.loadNativeAd(
                    this@ZenbeBexActivity,
                    AdConfigManager.JUNK_CLEAN_NATIVE_AD,
                    binding.cleaningView.nativeAdHolder as FrameLayout,
                    AdLogCallback(8),
                    AdLogCallback(9)
                )
            }
            screen.headerContainer.visibility = View.GONE
            screen.nativeAdContainer.visibility = View.GONE
            screen.junkRecyclerView.visibility = View.GONE
            screen.deviceInfoLayout.visibility = View.GONE
            screen.storageLayout.visibility = View.GONE
            screen.sizeValueText.visibility = View.GONE
            screen.sizeValueTextLand.visibility = View.GONE
            screen.sizeUnitText.visibility = View.GONE
            screen.sizeUnitTextLand.visibility = View.GONE
            adapterItems.clear()
            adapter?.notifyDataSetChanged()
            (cleaningView.cleaningLayout as ConstraintLayout).visibility = View.VISIBLE
            (cleaningView.rootLayout as ConstraintLayout).visibility = View.VISIBLE
            (cleaningView.cleaningAnimation as LottieAnimationView).playAnimation()
            screen.scanAnimation.visibility = View.GONE
            screen.scanInfoLayout.visibility = View.GONE
            Log.e("jkfm", "startNextProcess: ")
            // scanResult takes the figure last written by showTotalValue or updateSizeText.
            // onDestroy later reports this figure.
            scanResult = remainingSize
            permissionFlow = true
            adapterItems.clear()
            // Any earlier job is cancelled first, so only junkFileDeleteTask runs under loadJob.
            loadJob?.cancel()
            // lifecycleScope ties the delete job to this activity's lifecycle, so destroying the
            // activity cancels it, in addition to the explicit cancel in onDestroy.
            val job = lifecycleScope.launch(Dispatchers.IO) { junkFileDeleteTask(this@ZenbeBexActivity) }
            loadJob = job
            // invokeOnCompletion runs however the job ends, normally or by cancellation. It passes
            // the cause, or null on normal completion, to AdLogCallback(10).
            job.invokeOnCompletion { AdLogCallback(10)(it) }
            cleanStarted = true
            permissionFlow = true
            // Stops the search service if one is held. permissionFlow stays true while the delete
            // job runs, so back still asks for confirmation.
            cleanService?.stopSelf()
        } else if (v == (binding.header.closeButton as ImageView)) {
            binding.cleanAnimation.pauseAnimation()
            binding.cleanAnimation.visibility = View.GONE
            handleBack()
        } else if (v == suggestion.backButton) {
            startActivity(Intent(currentActivity, ZenbeBexActivity::class.java))
            finish()
        } else if (v == suggestion.settingsButton) {
            AppNavigator.navigate(this@ZenbeBexActivity, "settings", null)
        } else if (v == suggestion.batteryManagerButton) {
            // Both manager buttons forward comingFrom as the ComingFroms extra only when it is
            // non-empty. Then they start their screen and finish this one.
            val intent = Intent(currentActivity, BatteryManagementActivity::class.java)
            if (comingFrom.isNotEmpty()) {
                logEvent(
                    this@ZenbeBexActivity,
                    "splash_JF_sug_scr_battery_manager",
                    "Clicks on the Battery Manager option on the Junk Files - Suggestion Screen"
                )
                intent.putExtra("ComingFroms", comingFrom)
            }
            startActivity(intent)
            finish()
        } else if (v == suggestion.appManagerButton) {
            val intent = Intent(currentActivity, AppManagerActivity::class.java)
            if (comingFrom.isNotEmpty()) {
                logEvent(
                    this@ZenbeBexActivity,
                    "splash_JF_sug_scr_app_manager",
                    "Clicks on the App Manager option on the Junk Files - Suggestion Screen"
                )
                intent.putExtra("ComingFroms", comingFrom)
            }
            startActivity(intent)
            finish()
        } else if (v != suggestion.junkFilesButton && v != suggestion.junkFilesAdButton) {
            if (v == suggestion.whatsAppCleanerButton || v == suggestion.whatsAppCompressorButton) {
                startActivity(Intent(currentActivity, WtsAppCleanerActivity::class.java))
                finish()
            }
        } else {
            startActivity(Intent(currentActivity, DuplicateFilesActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // storageGranted must be known before startScan runs, because startScan chooses between
        // scanning and the permission dialog by it.
        storageGranted = hasStorageAccess(this)
        // Each required view is looked up by id, and a missing one throws NullPointerException
        // naming its resource. Lookups whose result is not stored only check that the view exists
        // in the layout.
        val view = layoutInflater.inflate(R.layout.activity_junk_scan, null, false)
        val scanAnimation = ViewFinder.findChildViewById(R.id.junk_scan_animation, view) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_scan_animation))
        val headerContainer = ViewFinder.findChildViewById(R.id.junk_header_container, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_header_container))
        val secondLayout = ViewFinder.findChildViewById(R.id.junk_device_info_layout, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_device_info_layout))
        val thirdLayout = ViewFinder.findChildViewById(R.id.junk_scan_info_layout, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_scan_info_layout))
        ViewFinder.findChildViewById(R.id.junk_scanning_cover, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_scanning_cover))
        ViewFinder.findChildViewById(R.id.junk_content_layout, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_content_layout))
        val cleanAnimation = ViewFinder.findChildViewById(R.id.junk_clean_animation, view) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_clean_animation))
        val cleaningRoot = ViewFinder.findChildViewById(R.id.junk_cleaning_view, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_cleaning_view))

        val cleaningAnimation = ViewFinder.findChildViewById(R.id.junk_cleaning_animation, cleaningRoot) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + cleaningRoot.resources.getResourceName(R.id.junk_cleaning_animation))
        ViewFinder.findChildViewById(R.id.junk_cleaning_text, cleaningRoot) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + cleaningRoot.resources.getResourceName(R.id.junk_cleaning_text))
        val actionLayout = ViewFinder.findChildViewById(R.id.junk_action_layout, cleaningRoot) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + cleaningRoot.resources.getResourceName(R.id.junk_action_layout))
        val constraintLayout = cleaningRoot as ConstraintLayout
        val nativeAdHolder = ViewFinder.findChildViewById(R.id.junk_native_ad_holder, cleaningRoot) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + cleaningRoot.resources.getResourceName(R.id.junk_native_ad_holder))
        ViewFinder.findChildViewById(R.id.junk_cleaning_guide_top, cleaningRoot) as Guideline?
            ?: throw NullPointerException("Missing required view with ID: " + cleaningRoot.resources.getResourceName(R.id.junk_cleaning_guide_top))
        ViewFinder.findChildViewById(R.id.junk_cleaning_guide_bottom, cleaningRoot) as Guideline?
            ?: throw NullPointerException("Missing required view with ID: " + cleaningRoot.resources.getResourceName(R.id.junk_cleaning_guide_bottom))
        ViewFinder.findChildViewById(R.id.junk_cleaning_guide_start, cleaningRoot) as Guideline?
            ?: throw NullPointerException("Missing required view with ID: " + cleaningRoot.resources.getResourceName(R.id.junk_cleaning_guide_start))
        ViewFinder.findChildViewById(R.id.junk_cleaning_guide_end, cleaningRoot) as Guideline?
            ?: throw NullPointerException("Missing required view with ID: " + cleaningRoot.resources.getResourceName(R.id.junk_cleaning_guide_end))
        val successAnimation = ViewFinder.findChildViewById(R.id.junk_success_animation, cleaningRoot) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + cleaningRoot.resources.getResourceName(R.id.junk_success_animation))
        val headerLayoutNew = ViewFinder.findChildViewById(R.id.junk_cleaning_header, cleaningRoot) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + cleaningRoot.resources.getResourceName(R.id.junk_cleaning_header))

        val cleaningView = ScanViewBinding(
            constraintLayout,
            cleaningAnimation,
            actionLayout,
            constraintLayout,
            nativeAdHolder,
            successAnimation,
            headerLayoutNew,
            3
        )
        val suggestionRoot = ViewFinder.findChildViewById(R.id.junk_suggestion_view, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_suggestion_view))
        val suggestionView = SuggestionLayoutBinding.bind(suggestionRoot)
        val suggestionContainer = ViewFinder.findChildViewById(R.id.junk_suggestion_container, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_suggestion_container))
        val nativeAdContainer = ViewFinder.findChildViewById(R.id.junk_native_ad_container, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_native_ad_container))
        val storageLayout = ViewFinder.findChildViewById(R.id.junk_storage_layout, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_storage_layout))
        ViewFinder.findChildViewById(R.id.junk_guide_start, view) as Guideline?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_guide_start))
        ViewFinder.findChildViewById(R.id.junk_guide_end, view) as Guideline?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_guide_end))
        val headerRoot = ViewFinder.findChildViewById(R.id.junk_header, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_header))

        val headerLayout = ViewFinder.findChildViewById(R.id.junk_header_layout, headerRoot) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + headerRoot.resources.getResourceName(R.id.junk_header_layout))
        val closeButton = ViewFinder.findChildViewById(R.id.junk_close_button, headerRoot) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + headerRoot.resources.getResourceName(R.id.junk_close_button))
        ViewFinder.findChildViewById(R.id.junk_header_subtitle, headerRoot) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + headerRoot.resources.getResourceName(R.id.junk_header_subtitle))
        val titleText = ViewFinder.findChildViewById(R.id.junk_title_text, headerRoot) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + headerRoot.resources.getResourceName(R.id.junk_title_text))
        val header = HeaderBinding(headerRoot as ConstraintLayout, headerLayout, closeButton, titleText, 7)

        val motionLayout = view as MotionLayout
        val recyclerView = ViewFinder.findChildViewById(R.id.junk_recycler_view, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_recycler_view))
        val adContainer = ViewFinder.findChildViewById(R.id.junk_ad_container, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_ad_container))
        val cleanButton = ViewFinder.findChildViewById(R.id.themeApplyButton, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.themeApplyButton))
        val cleanButtonCard = ViewFinder.findChildViewById(R.id.junk_clean_button_card, view) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_clean_button_card))
        ViewFinder.findChildViewById(R.id.junk_storage_label, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_storage_label))
        ViewFinder.findChildViewById(R.id.junk_storage_value, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_storage_value))
        val statusText = ViewFinder.findChildViewById(R.id.junk_status_text, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_status_text))
        val firstText = ViewFinder.findChildViewById(R.id.junk_size_value, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_size_value))
        val secondText = ViewFinder.findChildViewById(R.id.junk_size_value_land, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_size_value_land))
        val thirdText = ViewFinder.findChildViewById(R.id.junk_size_unit, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_size_unit))
        val fourthText = ViewFinder.findChildViewById(R.id.junk_size_unit_land, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_size_unit_land))

        binding = ScanScreenBinding(
            motionLayout, scanAnimation, headerContainer, secondLayout, thirdLayout, cleanAnimation, cleaningView,
            suggestionView, suggestionContainer, nativeAdContainer, storageLayout,
            header, motionLayout, recyclerView, adContainer, cleanButton,
            cleanButtonCard, statusText, firstText, secondText, thirdText, fourthText
        )
        setContentView(binding.root)
        // Both activity references are set before startScan, because startScan does nothing while
        // currentActivity is null.
        contextActivity = this
        currentActivity = this

        // Set click listeners
        binding.suggestionView.batteryManagerButton.setOnClickListener(this)
        binding.suggestionView.backButton.setOnClickListener(this)
        binding.suggestionView.appManagerButton.setOnClickListener(this)
        (binding.header.closeButton as ImageView).setOnClickListener(this)
        binding.suggestionView.settingsButton.setOnClickListener(this)
        // Taps on the root and on the cleaning layout go to BatteryEmptyClickListener instead of
        // onClick, so they never reach the clean or navigation branches.
        binding.root.setOnClickListener(BatteryEmptyClickListener(1))
        (binding.cleaningView.rootLayout as ConstraintLayout).setOnClickListener(BatteryEmptyClickListener(1))
        binding.suggestionView.junkFilesAdButton.setOnClickListener(this)
        binding.suggestionView.junkFilesButton.setOnClickListener(this)
        binding.suggestionView.whatsAppCleanerButton.setOnClickListener(this)
        binding.suggestionView.whatsAppCompressorButton.setOnClickListener(this)

        currentActivity?.let {
            val activityWindow = it.window
            if (activityWindow != null) {
                setLightStatusBar(activityWindow, false)
            }
            setStatusBarTheme(it, R.color.base_bg)
        }
        (binding.header.titleText as TextView).text = getString(R.string.junk_files)
        // The suggestion layout starts hidden and the cleaning root starts non-clickable. The scan
        // begins only after the listeners and header title are in place.
        binding.suggestionView.suggestionLayout.visibility = View.GONE
        (binding.cleaningView.rootLayout as ConstraintLayout).isClickable = false
        startScan()

        val activity = contextActivity
        if (activity != null) {
            // jnkNotFirstTime gates the scan native ad. On the first visit the flag is only
            // written, so the ad can load from the second visit on, and then only if the remote
            // is_show_junk_scan_native flag is true. PrefsManager.instance is created and stored
            // here on first use, as in the other preference reads.
            var prefs = PrefsManager.instance
            if (prefs == null) {
                prefs = PrefsManager(activity)
                PrefsManager.instance = prefs
            }
            if (prefs.getBoolean("jnkNotFirstTime")) {
                // Load native ad
                if (RemoteConfig.getInstance().getBoolean("is_show_junk_scan_native")) {
                    NativeAdManager.loadNativeAd(this, AdConfigManager.JUNK_SCAN_NATIVE_AD, binding.nativeAdContainer, AdLogCallback(5), AdLogCallback(7))
                }
            } else {
                var firstTimePrefs = PrefsManager.instance
                if (firstTimePrefs == null) {
                    firstTimePrefs = PrefsManager(activity)
                    PrefsManager.instance = firstTimePrefs
                }
                firstTimePrefs.putBoolean("jnkNotFirstTime", true)
            }
        }
    }

    override fun onDestroy() {
        // Views are cleared only if binding was assigned, since onCreate throws before assigning
        // it when a required view is absent.
        if (this::binding.isInitialized) {
            binding.headerContainer.removeAllViews()
            binding.scanAnimation.cancelAnimation()
            binding.cleanAnimation.cancelAnimation()
            binding.suggestionView.nativeAdContainer.removeAllViews()
            (binding.cleaningView.successAnimation as LottieAnimationView).removeAllAnimatorListeners()
            binding.nativeAdContainer.removeAllViews()
            (binding.cleaningView.nativeAdHolder as FrameLayout).removeAllViews()
        }

        // The service is unbound before serviceConnection and contextActivity are set to null,
        // because unbindJunkService reads both.
        unbindJunkService()
        // scanCallback is the top-level handle set in startScan. Clearing it and the service's
        // scanListener drops those links to this activity.
        scanCallback = null
        cleanService?.scanListener = null
        cleanService = null
        serviceConnection = null
        adapter = null
        loadJob?.cancel()
        loadJob = null

        // A non-negative scanResult is reported only if cleaning started. On R and above
        // scanResult is sent, plus systemCacheSize when hasExtra is true. Below R systemCacheSize
        // is taken off and clamped at zero: scanResult 300 with systemCacheSize 500 gives -200, so
        // 0 is sent. A negative scanResult sends 0 whether or not cleaning started.
        if (scanResult >= 0) {
            if (cleanStarted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (hasExtra) adListener?.invoke(scanResult + systemCacheSize, "ZenbeBex") else adListener?.invoke(scanResult, "ZenbeBex")
                } else {
                    val adjusted = scanResult - systemCacheSize
                    if (adjusted >= 0) adListener?.invoke(adjusted, "ZenbeBex") else adListener?.invoke(0L, "ZenbeBex")
                }
            }
        } else {
            adListener?.invoke(0L, "ZenbeBex")
        }

        contextActivity = null
        currentActivity = null
        loadJob?.cancel()
        dialog?.dismiss()
        (binding.cleaningView.successAnimation as LottieAnimationView).removeAllAnimatorListeners()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // onResume plays this animation only while animationStarted is false, so once it has been
        // paused here onResume does not start it again.
        binding.suggestionView.suggestionAnimation.pauseAnimation()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 35 is handled. If access is present, the scan starts at once, the
        // grant is logged, and the method returns.
        if (requestCode != 35) return
        val activity = currentActivity
        if (activity != null && hasStorageAccess(activity)) {
            storageGranted = true
            permissionFlow = true
            startScan()
            logEvent(
                this@ZenbeBexActivity,
                "splash_storage_permission_enable",
                "Clicks on the Enable button on the Storage Permission Dialog box "
            )
            return
        }

        // After a refusal, shouldShowRequestPermissionRationale returns false for a permission the
        // user has asked not to be asked about again. When both calls return false,
        // JUKNKDONOTASKPERMISSION is stored as true; otherwise it is stored as false. Either way
        // the screen then goes back through navigateToMain.
        val showRationaleWrite = shouldShowRequestPermissionRationale(
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        val showRationaleRead = shouldShowRequestPermissionRationale(
            "android.permission.READ_EXTERNAL_STORAGE"
        )
        if (!showRationaleWrite && !showRationaleRead) {
            val context = currentActivity
            if (context != null) {
                var prefs = PrefsManager.instance
                if (prefs == null) {
                    prefs = PrefsManager(context)
                    PrefsManager.instance = prefs
                }
                prefs.putBoolean("JUKNKDONOTASKPERMISSION", true)
            }
        } else {
            val context = currentActivity
            if (context != null) {
                var prefs = PrefsManager.instance
                if (prefs == null) {
                    prefs = PrefsManager(context)
                    PrefsManager.instance = prefs
                }
                prefs.putBoolean("JUKNKDONOTASKPERMISSION", false)
            }
        }

        permissionFlow = false
        adLoader?.invoke(true, "StatusBarChange")
        navigateToMain()
    }

    override fun onResume() {
        super.onResume()
        // The suggestion animation starts only when storage access is present and its container is
        // visible, and at most once per activity instance.
        if (hasStorageAccess(this) && binding.suggestionView.animationContainer.visibility == View.VISIBLE && !animationStarted) {
            animationStarted = true
            binding.suggestionView.suggestionAnimation.playAnimation()
        }
    }

    // viewHolders == null: a group header was toggled; otherwise a child row of the given type changed
    fun onItemCheckedChanged(progress: Int?, position: Int, isSelecting: Boolean, moveAndCollapse: Boolean, isGroup: Boolean, viewHolders: JunkItem?) {
        // Negative positions are ignored. For a child row (isGroup false) the clicked row's
        // selection is set first, before its category list is updated below.
        if (position > -1) {
            if (!isGroup) adapterItems[position].setSelected(isSelecting)
            val mD = mediaItems
            val dI = downloadItems
            val aC = appCacheItems
            val tF = tempItems
            val sI = systemCacheItems
            // Header path: progress holds the header type and must not be null. The types are 100
            // system cache, 200 temp, 300 app cache, 400 APK, 1000 downloads and 600 media.
            // isGroup true expands or collapses the group; isGroup false is the header's check
            // box, selecting or clearing the whole group.
            if (viewHolders == null) {
                binding.motionLayout.getTransition(R.id.junk_list_transition)?.setEnabled(true)
                val type = progress!!
                if (type == 100) {
                    if (isGroup) {
                        // moveAndCollapse false expands the group by inserting its children after
                        // the header in list order. With the header on row 2 and three children,
                        // they take rows 3, 4 and 5.
                        if (!moveAndCollapse) {
                            expandedCount -= 1
                            adapterItems[position].setExpanded(true)
                            for (k in sI.indices) {
                                adapterItems.add(position + k + 1, sI[k])
                                adapter?.notifyItemInserted(position + k + 1)
                            }
                        } else {
                            // Collapse removes rows from position + size down to position + 1,
                            // highest first, so the lower indices stay valid during removal. The
                            // size check skips rows already past the end. With the header on row 2
                            // and three children, rows 5, 4 and 3 are removed.
                            expandedCount += 1
                            adapterItems[position].setExpanded(false)
                            for (row in sI.size + position downTo (position + 1)) {
                                if (adapterItems.size > row) {
                                    adapterItems.removeAt(row)
                                    adapter?.notifyItemRemoved(row)
                                }
                            }
                        }
                    } else {
                        // With moveAndCollapse true, the header check box walks the child rows
                        // position + 1 to position + size and refreshes each one. With it false,
                        // only the category list is updated and no row is notified. sum counts
                        // only rows whose state changes: selecting children of 10, 20 and 30 bytes
                        // when 20 is already selected adds 40.
                        var sum = 0L
                        if (moveAndCollapse) {
                            expandedCount += 1
                            var row = position + 1
                            val last = position + sI.size
                            if (row <= last) {
                                while (true) {
                                    if (isSelecting) {
                                        if (!adapterItems[row].isSelected()) {
                                            sum += adapterItems[row].getSize()
                                        }
                                    } else if (adapterItems[row].isSelected()) {
                                        sum += adapterItems[row].getSize()
                                    }
                                    adapterItems[row].setSelected(isSelecting)
                                    adapter?.notifyItemChanged(row)
                                    if (row == last) break
                                    row++
                                }
                            }
                        } else {
                            expandedCount -= 1
                            for (item in sI) {
                                if (isSelecting) {
                                    if (!item.isSelected()) {
                                        sum += item.getSize()
                                    }
                                } else if (item.isSelected()) {
                                    sum += item.getSize()
                                }
                                item.setSelected(isSelecting)
                            }
                        }
                        // totalSize moves by the changed bytes only, and showTotalValue then
                        // refreshes the clean button and the suggestion text.
                        if (isSelecting) addSize(sum) else subtractSize(sum)
                        showTotalValue()
                    }
                } else if (type == 200) {
                    if (isGroup) {
                        if (!moveAndCollapse) {
                            expandedCount -= 1
                            adapterItems[position].setExpanded(true)
                            val count = tF.size
                            for (k in 0 until count) {
                                adapterItems.add(position + k + 1, tF[k])
                                adapter?.notifyItemInserted(position + k + 1)
                            }
                        } else {
                            expandedCount += 1
                            adapterItems[position].setExpanded(false)
                            var row = position + tF.size
                            val first = position + 1
                            if (first <= row) {
                                while (true) {
                                    if (adapterItems.size > row) {
                                        adapterItems.removeAt(row)
                                        adapter?.notifyItemRemoved(row)
                                    }
                                    if (row == first) break
                                    row--
                                }
                            }
                        }
                    } else {
                        var sum = 0L
                        if (moveAndCollapse) {
                            expandedCount += 1
                            var row = position + 1
                            val last = position + tF.size
                            if (row <= last) {
                                while (true) {
                                    if (isSelecting) {
                                        if (!adapterItems[row].isSelected()) {
                                            sum += adapterItems[row].getSize()
                                        }
                                    } else if (adapterItems[row].isSelected()) {
                                        sum += adapterItems[row].getSize()
                                    }
                                    adapterItems[row].setSelected(isSelecting)
                                    adapter?.notifyItemChanged(row)
                                    if (row == last) break
                                    row++
                                }
                            }
                        } else {
                            expandedCount -= 1
                            for (item in tF) {
                                if (isSelecting) {
                                    if (!item.isSelected()) {
                                        sum += item.getSize()
                                    }
                                } else if (item.isSelected()) {
                                    sum += item.getSize()
                                }
                                item.setSelected(isSelecting)
                            }
                        }
                        if (isSelecting) addSize(sum) else subtractSize(sum)
                        showTotalValue()
                    }
                } else if (type == 300) {
                    if (isGroup) {
                        if (!moveAndCollapse) {
                            expandedCount -= 1
                            adapterItems[position].setExpanded(true)
                            val count = aC.size
                            for (k in 0 until count) {
                                adapterItems.add(position + k + 1, aC[k])
                                adapter?.notifyItemInserted(position + k + 1)
                            }
                        } else {
                            expandedCount += 1
                            adapterItems[position].setExpanded(false)
                            var row = position + aC.size
                            val first = position + 1
                            if (first <= row) {
                                while (true) {
                                    if (adapterItems.size > row) {
                                        adapterItems.removeAt(row)
                                        adapter?.notifyItemRemoved(row)
                                    }
                                    if (row == first) break
                                    row--
                                }
                            }
                        }
                    } else {
                        var sum = 0L
                        if (moveAndCollapse) {
                            expandedCount += 1
                            var row = position + 1
                            val last = position + aC.size
                            if (row <= last) {
                                while (true) {
                                    if (isSelecting) {
                                        if (!adapterItems[row].isSelected()) {
                                            sum += adapterItems[row].getSize()
                                        }
                                    } else if (adapterItems[row].isSelected()) {
                                        sum += adapterItems[row].getSize()
                                    }
                                    adapterItems[row].setSelected(isSelecting)
                                    adapter?.notifyItemChanged(row)
                                    if (row == last) break
                                    row++
                                }
                            }
                        } else {
                            expandedCount -= 1
                            for (item in aC) {
                                if (isSelecting) {
                                    if (!item.isSelected()) {
                                        sum += item.getSize()
                                    }
                                } else if (item.isSelected()) {
                                    sum += item.getSize()
                                }
                                item.setSelected(isSelecting)
                            }
                        }
                        if (isSelecting) addSize(sum) else subtractSize(sum)
                        showTotalValue()
                    }
                } else if (type == 400) {
                    // When apkList is null, the APK header still takes its expanded flag, but no
                    // rows are inserted or removed and a select-all adds or subtracts 0.
                    if (isGroup) {
                        if (!moveAndCollapse) {
                            expandedCount -= 1
                            adapterItems[position].setExpanded(true)
                            val apks = apkList
                            if (apks != null) {
                                val count = apks.size
                                for (k in 0 until count) {
                                    adapterItems.add(position + k + 1, apks[k])
                                    adapter?.notifyItemInserted(position + k + 1)
                                }
                            }
                        } else {
                            expandedCount += 1
                            adapterItems[position].setExpanded(false)
                            val apks = apkList
                            if (apks != null) {
                                var row = position + apks.size
                                val first = position + 1
                                if (first <= row) {
                                    while (true) {
                                        if (adapterItems.size > row) {
                                            adapterItems.removeAt(row)
                                            adapter?.notifyItemRemoved(row)
                                        }
                                        if (row == first) break
                                        row--
                                    }
                                }
                            }
                        }
                    } else {
                        var sum = 0L
                        if (moveAndCollapse) {
                            expandedCount += 1
                            val apks = apkList
                            if (apks != null) {
                                var row = position + 1
                                val last = position + apks.size
                                if (row <= last) {
                                    while (true) {
                                        if (isSelecting) {
                                            if (!adapterItems[row].isSelected()) {
                                                sum += adapterItems[row].getSize()
                                            }
                                        } else if (adapterItems[row].isSelected()) {
                                            sum += adapterItems[row].getSize()
                                        }
                                        adapterItems[row].setSelected(isSelecting)
                                        adapter?.notifyItemChanged(row)
                                        if (row == last) break
                                        row++
                                    }
                                }
                            }
                        } else {
                            expandedCount -= 1
                            val apks = apkList
                            if (apks != null) {
                                for (item in apks) {
                                    if (isSelecting) {
                                        if (!item.isSelected()) {
                                            sum += item.getSize()
                                        }
                                    } else if (item.isSelected()) {
                                        sum += item.getSize()
                                    }
                                    item.setSelected(isSelecting)
                                }
                            }
                        }
                        if (isSelecting) addSize(sum) else subtractSize(sum)
                        showTotalValue()
                    }
                } else if (type == 1000) {
                    if (isGroup) {
                        if (!moveAndCollapse) {
                            expandedCount -= 1
                            adapterItems[position].setExpanded(true)
                            val count = dI.size
                            for (k in 0 until count) {
                                adapterItems.add(position + k + 1, dI[k])
                                adapter?.notifyItemInserted(position + k + 1)
                            }
                        } else {
                            expandedCount += 1
                            adapterItems[position].setExpanded(false)
                            var row = position + dI.size
                            val first = position + 1
                            if (first <= row) {
                                while (true) {
                                    if (adapterItems.size > row) {
                                        adapterItems.removeAt(row)
                                        adapter?.notifyItemRemoved(row)
                                    }
                                    if (row == first) break
                                    row--
                                }
                            }
                        }
                    } else {
                        var sum = 0L
                        if (moveAndCollapse) {
                            expandedCount += 1
                            var row = position + 1
                            val last = position + dI.size
                            if (row <= last) {
                                while (true) {
                                    if (isSelecting) {
                                        if (!adapterItems[row].isSelected()) {
                                            sum += adapterItems[row].getSize()
                                        }
                                    } else if (adapterItems[row].isSelected()) {
                                        sum += adapterItems[row].getSize()
                                    }
                                    adapterItems[row].setSelected(isSelecting)
                                    adapter?.notifyItemChanged(row)
                                    if (row == last) break
                                    row++
                                }
                            }
                        } else {
                            expandedCount -= 1
                            for (item in dI) {
                                if (isSelecting) {
                                    if (!item.isSelected()) {
                                        sum += item.getSize()
                                    }
                                } else if (item.isSelected()) {
                                    sum += item.getSize()
                                }
                                item.setSelected(isSelecting)
                            }
                        }
                        if (isSelecting) addSize(sum) else subtractSize(sum)
                        showTotalValue()
                    }
                } else if (type == 600) {
                    if (isGroup) {
                        if (!moveAndCollapse) {
                            expandedCount -= 1
                            adapterItems[position].setExpanded(true)
                            val count = mD.size
                            for (k in 0 until count) {
                                adapterItems.add(position + k + 1, mD[k])
                                adapter?.notifyItemInserted(position + k + 1)
                            }
                        } else {
                            expandedCount += 1
                            adapterItems[position].setExpanded(false)
                            var row = position + mD.size
                            val first = position + 1
                            if (first <= row) {
                                while (true) {
                                    if (adapterItems.size > row) {
                                        adapterItems.removeAt(row)
                                        adapter?.notifyItemRemoved(row)
                                    }
                                    if (row == first) break
                                    row--
                                }
                            }
                        }
                    } else {
                        var sum = 0L
                        if (moveAndCollapse) {
                            expandedCount += 1
                            var row = position + 1
                            val last = position + mD.size
                            if (row <= last) {
                                while (true) {
                                    if (isSelecting) {
                                        if (!adapterItems[row].isSelected()) {
                                            sum += adapterItems[row].getSize()
                                        }
                                    } else if (adapterItems[row].isSelected()) {
                                        sum += adapterItems[row].getSize()
                                    }
                                    adapterItems[row].setSelected(isSelecting)
                                    if (row == last) break
                                    row++
                                }
                            }
                            // Media children are refreshed with one range notification covering
                            // position + 1 through position + size, rather than one notification
                            // per row as in the other groups.
                            adapter?.notifyItemRangeChanged(position + 1, mD.size)
                        } else {
                            expandedCount -= 1
                            for (item in mD) {
                                if (isSelecting) {
                                    if (!item.isSelected()) {
                                        sum += item.getSize()
                                    }
                                } else if (item.isSelected()) {
                                    sum += item.getSize()
                                }
                                item.setSelected(isSelecting)
                            }
                        }
                        if (isSelecting) addSize(sum) else subtractSize(sum)
                        showTotalValue()
                    }
                }
                if (expandedCount != 5) {
                    binding.motionLayout.getTransition(R.id.junk_list_transition)?.setEnabled(true)
                }
            } else if (progress!! == 1) {
                // The header sits index + 1 rows above its child, because children follow it in
                // list order. A child at list index 2 shown on row 7 has its header on row 4.
                val index = sI.indexOf(adapterItems[position])
                sI[index].setSelected(isSelecting)
                val headerRow = position - (index + 1)
                if (isSelecting) {
                    addSize(viewHolders.getSize())
                    // Selecting the last unselected child marks the header selected too, and
                    // clearing a child clears a selected header. Both cases also set the header
                    // expanded, since its children are on screen.
                    val anyCheck = sI.any { item -> !item.isSelected() }
                    if (!anyCheck) {
                        adapterItems[headerRow].setSelected(isSelecting)
                        adapterItems[headerRow].setExpanded(true)
                        adapter?.notifyItemChanged(headerRow)
                    }
                } else {
                    subtractSize(viewHolders.getSize())
                    if (adapterItems[headerRow].isSelected()) {
                        adapterItems[headerRow].setSelected(isSelecting)
                        adapterItems[headerRow].setExpanded(true)
                        adapter?.notifyItemChanged(headerRow)
                    }
                }
                showTotalValue()
            } else if (progress == 4) {
                val index = tF.indexOf(adapterItems[position])
                tF[index].setSelected(isSelecting)
                val headerRow = position - (index + 1)
                if (isSelecting) {
                    addSize(viewHolders.getSize())
                    val anyCheck = tF.any { item -> !item.isSelected() }
                    if (!anyCheck) {
                        adapterItems[headerRow].setSelected(isSelecting)
                        adapterItems[headerRow].setExpanded(true)
                        adapter?.notifyItemChanged(headerRow)
                    }
                } else {
                    subtractSize(viewHolders.getSize())
                    if (adapterItems[headerRow].isSelected()) {
                        adapterItems[headerRow].setSelected(isSelecting)
                        adapterItems[headerRow].setExpanded(true)
                        adapter?.notifyItemChanged(headerRow)
                    }
                }
                showTotalValue()
            } else if (progress == 2) {
                val index = aC.indexOf(adapterItems[position])
                aC[index].setSelected(isSelecting)
                val headerRow = position - (index + 1)
                if (isSelecting) {
                    addSize(viewHolders.getSize())
                    val anyCheck = aC.any { item -> !item.isSelected() }
                    if (!anyCheck) {
                        adapterItems[headerRow].setSelected(isSelecting)
                        adapterItems[headerRow].setExpanded(true)
                        adapter?.notifyItemChanged(headerRow)
                    }
                } else {
                    subtractSize(viewHolders.getSize())
                    if (adapterItems[headerRow].isSelected()) {
                        adapterItems[headerRow].setSelected(isSelecting)
                        adapterItems[headerRow].setExpanded(true)
                        adapter?.notifyItemChanged(headerRow)
                    }
                }
                showTotalValue()
            } else if (progress == 5) {
                val apks = apkList
                if (apks != null) {
                    val index = apks.indexOf(adapterItems[position])
                    apks[index].setSelected(isSelecting)
                    val headerRow = position - (index + 1)
                    if (isSelecting) {
                        addSize(viewHolders.getSize())
                        val anyCheck = apks.any { item -> !item.isSelected() }
                        if (!anyCheck) {
                            adapterItems[headerRow].setSelected(isSelecting)
                            adapterItems[headerRow].setExpanded(true)
                            adapter?.notifyItemChanged(headerRow)
                        }
                    } else {
                        subtractSize(viewHolders.getSize())
                        if (adapterItems[headerRow].isSelected()) {
                            adapterItems[headerRow].setSelected(isSelecting)
                            adapterItems[headerRow].setExpanded(true)
                            adapter?.notifyItemChanged(headerRow)
                        }
                    }
                    showTotalValue()
                }
            } else if (progress == 3) {
                val index = dI.indexOf(adapterItems[position])
                dI[index].setSelected(isSelecting)
                val headerRow = position - (index + 1)
                if (isSelecting) {
                    addSize(viewHolders.getSize())
                    val anyCheck = dI.any { item -> !item.isSelected() }
                    if (!anyCheck) {
                        adapterItems[headerRow].setSelected(isSelecting)
                        adapterItems[headerRow].setExpanded(true)
                        adapter?.notifyItemChanged(headerRow)
                    }
                } else {
                    subtractSize(viewHolders.getSize())
                    if (adapterItems[headerRow].isSelected()) {
                        adapterItems[headerRow].setSelected(isSelecting)
                        adapterItems[headerRow].setExpanded(true)
                        adapter?.notifyItemChanged(headerRow)
                    }
                }
                showTotalValue()
            } else if (progress == 6) {
                val index = mD.indexOf(adapterItems[position])
                mD[index].setSelected(isSelecting)
                val headerRow = position - (index + 1)
                if (isSelecting) {
                    addSize(viewHolders.getSize())
                    val anyCheck = mD.any { item -> !item.isSelected() }
                    if (!anyCheck) {
                        adapterItems[headerRow].setSelected(isSelecting)
                        adapterItems[headerRow].setExpanded(true)
                        adapter?.notifyItemChanged(headerRow)
                    }
                } else {
                    subtractSize(viewHolders.getSize())
                    if (adapterItems[headerRow].isSelected()) {
                        adapterItems[headerRow].setSelected(isSelecting)
                        adapterItems[headerRow].setExpanded(true)
                        adapter?.notifyItemChanged(headerRow)
                    }
                }
                showTotalValue()
            }
        }
    }

    fun setHeaderColor(colorBg: Int) {
        // Colours resolve through contextActivity, so nothing changes once onDestroy has cleared
        // it. The header layout, its container and the status bar all take the same colour.
        contextActivity?.let { activity ->
            (binding.header.headerLayout as ConstraintLayout).setBackgroundColor(ContextCompat.getColor(activity, colorBg))
            binding.headerContainer.setBackgroundColor(ContextCompat.getColor(activity, colorBg))

            currentActivity?.let { act ->
                act.window.apply {
                    // statusBarColor takes effect only when the window draws the system bar
                    // backgrounds, so that flag is added before the colour is set.
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    @Suppress("DEPRECATION")
                    statusBarColor = ContextCompat.getColor(activity, colorBg)
                }
            }
        }
    }

    fun navigateToMain() {
        if (comingFrom.isNotEmpty()) {
            logEvent(
                this@ZenbeBexActivity,
                "first_junk_files_clean_back_click",
                "",
            )
        }

        // exitTime - startTime is what the reward check below compares with minAdIntervalMillis.
        exitTime = System.currentTimeMillis()
        adLoader?.invoke(true, "StatusBarChange")

        var prefs = PrefsManager.instance
        if (prefs == null) {
            prefs = PrefsManager(this)
            PrefsManager.instance = prefs
        }
        // When FIRSTTIMEStart is false, rewardState is invoked only if more than 5000 ms passed
        // since startScan: 6000 ms qualifies, but exactly 5000 does not. startTime stays 0 if no
        // scan started, so the difference is the whole clock value and passes. Otherwise
        // MainActivity opens directly if isPreferenceEnabled is true, or is handed to AppNavigator
        // for Onboarding.
        if (!prefs.getBoolean("FIRSTTIMEStart")) {
            if ((exitTime - startTime) > minAdIntervalMillis) rewardState?.invoke(true)
            val intent = Intent(this@ZenbeBexActivity, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
            finish()
        } else {
            val intent = Intent(this@ZenbeBexActivity, MainActivity::class.java)
            if (isPreferenceEnabled(this)) startActivity(intent)
            else AppNavigator.navigate(this@ZenbeBexActivity, "Onboarding", intent)
            finish()
        }
    }

    fun showTotalValue() {
        // Media (logSize) and downloads (cacheSize) are kept out of this figure. The result is
        // both shown and stored in remainingSize.
        val remaining = totalSize - (logSize + cacheSize)
        // For example, a totalSize of 500 MB with logSize 120 MB and cacheSize 80 MB gives 300 MB.
        // That figure is set in the suggestion text on every call and on the clean button once
        // results are ready.
        val availableSpace = formatFileSize(remaining)
        Log.e("jkfm", "showTotalValue: ")
        if (resultsReady) {
            binding.cleanButton.text = getString(R.string.clean_junk) + " " + availableSpace
            adapter?.let { adapterV ->
                try {
                    // Once results are ready, each call switches the adapter to interactive and
                    // fully refreshes it. Any exception thrown by that refresh is discarded.
                    adapterV.isInteractive = true
                    adapterV.notifyDataSetChanged()
                } catch (ignored: Exception) {
                }
            }
        }
        binding.suggestionView.cleanedSizeText.text = availableSpace
        remainingSize = remaining
    }

    fun updateSizeText() {
        val total = totalSize
        val remaining = total - (logSize + cacheSize)
        // The large size display uses totalSize, while remainingSize keeps media and downloads
        // out, as in showTotalValue.
        val formatted = formatFileSize(total)
        val trimmed = formatted.trim()

        // This uses the same split as updateTotalSize. A formatted "1.2 GB" puts 1.2 into both
        // number views and GB into both unit views.
        val lowerAlpha = Regex("\\P{L}+").replace(trimmed, "")

        val decimalOnly = Regex("[^\\d.]").replace(formatted, "")

        binding.sizeValueText.text = decimalOnly
        binding.sizeValueTextLand.text = decimalOnly
        binding.sizeUnitText.text = lowerAlpha
        binding.sizeUnitTextLand.text = lowerAlpha

        remainingSize = remaining
    }

    fun startScan() {
        // Runs only while currentActivity is set. With storage access it records startTime, reads
        // the launch intent, builds the header rows and starts the search. Without access it shows
        // a permission dialog.
        if (currentActivity != null) {
            if (storageGranted) {
                startTime = System.currentTimeMillis()
                contextActivity?.let { activity ->
                    logFirebaseEvent(activity, "junk_process_start")
                }

                // openedFromJunkIntent becomes true only for the exact action "junkIntent",
                // matched case-sensitively. It is left unchanged when the intent has no action.
                if (intent != null && intent.action != null) {
                    (application as MainApplication).openedFromJunkIntent =
                        intent.action.equals("junkIntent", false)
                }

                if (intent.extras != null) {
                    // A missing ComingFroms extra leaves comingFrom empty, so events keyed on
                    // comingFrom do not fire.
                    comingFrom = intent.getStringExtra("ComingFroms") ?: ""
                }

                if (currentActivity != null) {
                    initAdManager(this)
                }
                scanCallback = ZenbeBexCallback(this, 2)
                binding.scanAnimation.playAnimation()
                permissionFlow = true
                // Free space is availableBlocks * blockSize. For example, 1,000,000 free blocks of
                // 4,096 bytes give 4,096,000,000 bytes in availableBytes.
                val stat = StatFs(Environment.getDataDirectory().path)
                val blockSize = stat.blockSizeLong
                val availableBlocks = stat.availableBlocksLong
                stat.blockCountLong
                logEvent(
                    this@ZenbeBexActivity,
                    "first_junk_files_start",
                    "",
                )
                availableBytes = availableBlocks * blockSize
                binding.scanAnimation.playAnimation()
                (binding.cleaningView.successAnimation as LottieAnimationView).addAnimatorListener(AnimatorEndListener(this, 0))
                val screen = binding
                // Header rows are added in a fixed order, with the system cache header only below
                // Android R. showScanResult relies on these positions when it replaces the APK,
                // downloads and media headers.
                val systemCacheItem = JunkItem(
                    100, systemCacheSize, getString(R.string.system_cache), true
                )
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    adapterItems.add(systemCacheItem)
                }
                adapterItems.add(
                    JunkItem(
                        200, tempFilesSize, getString(R.string.temp_files), true
                    )
                )
                adapterItems.add(
                    JunkItem(400, apkSize, getString(R.string.apk_files), true)
                )
                adapterItems.add(
                    JunkItem(
                        1000, cacheSize, getString(R.string.downloads), false
                    )
                )
                adapterItems.add(
                    JunkItem(600, logSize, getString(R.string.media_junk), false)
                )
                val rV = screen.junkRecyclerView
                currentActivity?.let {
                    rV.layoutManager = LinearLayoutManager(it)
                }
                val newAdapter = ZenbeBexAdapter(adapterItems, this)
                adapter = newAdapter
                rV.adapter = newAdapter
                val mainLooper = Looper.getMainLooper()
                Handler(mainLooper).postDelayed(
                    DeferredTask(this, 18), 50L
                )
                // Below R, any earlier binding is released and JunkCleanService is bound with
                // serviceConnection. From R on, startJunkSearch launches zenbeBexStartTask
                // instead, and the status text shows the finding-junk message at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    contextActivity?.let { activity ->
                        unbindJunkService()
                        val connection = serviceConnection
                        if (connection != null) {
                            activity.bindService(
                                Intent(
                                    activity,
                                    JunkCleanService::class.java
                                ), connection, 1
                            )
                        }
                    }
                } else {
                    unbindJunkService()
                    startJunkSearch()
                    binding.statusText.text = getString(R.string.finding_junk)
                }
                if (comingFrom.isNotEmpty()) {
                    logEvent(
                        this@ZenbeBexActivity,
                        "first_junk_files_start",
                        "",
                    )
                    logEvent(
                        this@ZenbeBexActivity,
                        "first_junk_clean_scr",
                        "",
                    )
                }
            } else {
                binding.scanAnimation.pauseAnimation()
                binding.suggestionView.suggestionContent.visibility = View.GONE
                logEvent(
                    this@ZenbeBexActivity,
                    "storage_permission_dialog_show",
                    "",
                )

                // From R on, a new all-files-access dialog is created only if none is showing.
                // Below R, the storage dialog is created on every call and replaces the reference
                // held in dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (dialog == null || !dialog!!.isShowing) {
                        dialog = createInfoDialog(
                            this@ZenbeBexActivity,
                            null, null, getString(R.string.all_file_access), 4, null,
                            DialogButtonListener(
                                20,
                                this@ZenbeBexActivity,
                                this
                            ), null
                        )
                    }
                } else {
                    dialog = createInfoDialog(
                        this@ZenbeBexActivity,
                        null, getString(R.string.storage_permission_dialog), getString(
                            R.string.permission_required
                        ), 3, null,
                        DispatchHolder(
                            18,
                            this@ZenbeBexActivity,
                            this
                        ), null
                    )
                }
            }
        }
    }

    fun unbindJunkService() {
        contextActivity?.let { activity ->
            try {
                cleanService?.stopSelf()
                val connection = serviceConnection
                if (connection != null) {
                    activity.unbindService(connection)
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    fun startJunkSearch() {
        loadJob?.cancel()
        // The job runs in a new CoroutineScope on IO rather than lifecycleScope, so the activity's
        // lifecycle does not cancel it. It ends on its own or through the cancels in onDestroy and
        // in the clean button.
        loadJob = CoroutineScope(Dispatchers.IO).launch { zenbeBexStartTask(this@ZenbeBexActivity) }
    }

    companion object {
        const val NO_ITEM = -1

        /** The R+ search: showScanResult on the main thread. */
        @JvmStatic
        suspend fun scanJunkFiles(activity: ZenbeBexActivity) {
            withContext(Dispatchers.Main) { scanJunk(activity) }
        }

        @JvmStatic
        suspend fun scanJunk(activity: ZenbeBexActivity) {
            activity.showScanResult()
        }

        @JvmStatic
        fun deleteDirectory(file: File): Boolean = deleteFiles(file)

        @JvmStatic
        fun selectedGroupCount(file: File): Long = getFolderSize(file)

        @JvmStatic
        fun deleteFiles(file: File): Boolean {
            // Directories are emptied recursively but are not removed themselves. A path whose
            // listFiles is null, such as a plain file, is removed with File.delete. The returned
            // flag is the outcome for the last child visited, so an empty directory returns false.
            var deleted: Boolean
            if (file.listFiles() != null) {
                deleted = false
                for (child in file.listFiles()) {
                    deleted = if (child.isFile) child.delete() else deleteFiles(child)
                }
            } else {
                deleted = file.delete()
            }
            return deleted
        }

        @JvmStatic
        fun getFolderSize(file: File): Long {
            // Sizes a tree by adding file lengths and recursing into subfolders. Entries named
            // .Statuses are skipped at every depth, files as well as folders. A plain file passed
            // directly returns 0, because listFiles gives null for it.
            val files = file.listFiles()
            var size = 0L
            if (files != null) {
                for (child in file.listFiles()) {
                    // WhatsApp status folders are not counted
                    if (child.absoluteFile.name != ".Statuses") {
                        size += if (child.isFile) child.length() else getFolderSize(child)
                    }
                }
            }
            return size
        }
    }
}
