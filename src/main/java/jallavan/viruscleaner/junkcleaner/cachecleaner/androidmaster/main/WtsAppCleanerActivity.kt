/*
 * Runs a WhatsApp media cleaning screen: it checks storage access, scans, lets the user open a
 * category list, select items, delete them, and then shows a done screen that links to other
 * tools. onCreate either calls startScan at once or shows a permission dialog, and the answer
 * comes back through onActivityResult or onRequestPermissionsResult under request code 35, which
 * retry startScan or leave through navigateNext. startScan launches one coroutine on the main
 * dispatcher built from CleanerProgressCoroutine and one on the IO dispatcher built from
 * WhatsAppMediaScanner. animateProgress drives the progress animation and, at 100, hides the scan
 * view. The fields dialog and scanning and the visibility of each layout are shared state that
 * handleBack reads to decide which layer a back press closes, and onDestroy cancels the running
 * jobs.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main

import app.cleaner.adapter.CleanItemAdapter
import ads2.NativeAdManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import callbacks.DialogCallback
import app.notification.NotificationHandler
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.hm.admanagerx.AdConfigManager
import databinding.ActivityCleanerLockerBinding
import dispatch.DispatchAction
import app.dispatch.DispatchHolder
import app.ui.handlers.ActivityActionHandler
import app.ui.handlers.AdLogCallback
import app.ui.handlers.CleanerProgressCoroutine
import app.ui.handlers.DuplicateAnimationListener
import app.ui.handlers.WhatsAppMediaScanner
import app.ui.handlers.WtsCleanerClickListener
import app.ui.handlers.WtsPageCallback
import app.ui.handlers.WtsScanCallback
import app.helpers.formatFileSize
import app.paywall.UiUpdateLambda
import ads2.LiveDataObserver
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase
import kotlin.jvm.internal.Ref
import tasks.DeleteFilesTask
import helpers.adLoader
import helpers.consentForm
import helpers.hasStorageAccess
import helpers.initAdManager
import helpers.isDarkMode
import helpers.logEvent
import helpers.rewardState
import helpers.setLightStatusBar
import helpers.setStatusBarTheme
import helpers.shouldAllowShortAction
import helpers.showCustomDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.listeners.SwitchClickListener
import locale.LocaleHelper
import models.CacheItem
import app.duplicates.IntroPagerAdapter
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import prefs.PrefsManager
import remoteconfig.RemoteConfig
import java.io.File

/**
 * The activity is its own click listener: startScan registers this one instance on every card and
 * button, and onClick tells them apart by comparing the view with binding fields.
 */
class WtsAppCleanerActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Main-dispatcher job from startScan; it is cancelled before each relaunch and in onDestroy,
     * so a retried scan does not leave an older progress coroutine writing to the views.
     */
    var mediaScanJob: Job? = null
    /**
     * IO-dispatcher job running the media scanner; it is replaced the same way as mediaScanJob.
     */
    var photoScanJob: Job? = null
    /**
     * Set in onCreate; navigateNext measures the time on the screen from here.
     */
    var startTime = 0L
    var currentTime = 0L
    /**
     * Threshold for navigateNext: leaving 6000 ms after opening asks adLoader and rewardState to
     * act, while leaving after 3000 ms only finishes.
     */
    val AD_INTERVAL_MS = 5000L
    /**
     * Bytes of the checked items in the open list; selectAll sets it and handleBack resets it to 0
     * when the category closes.
     */
    var selectedSize: Long = 0L
    @JvmField
    var dialog: Dialog? = null
    @JvmField
    var adCallback: WtsScanCallback? = null
    @JvmField
    var scanning = false
    var pager: ViewPager? = null

    var alertDialog: AppCompatDialog? = null
    var selected = -1
    @JvmField
    var lastPosition = -1

    @JvmField
    var pendingAction = 0
    /**
     * Tag set by onClick for the category that was opened, such as "photos" or "voice_notes";
     * fileType returns it.
     */
    var currentCategory = ""
    var darkMode = false
    /**
     * animateProgress reads this at 100 and recolours the toolbar only when it is above zero.
     */
    var foundSize: Long = 0
    /**
     * Assigned first thing in onCreate; every other method touches views through it, so none of
     * them may run before onCreate.
     */
    lateinit var binding: ActivityCleanerLockerBinding
    var permissionRequested = false
    var lastScanTime = 0L
    var scanTimeMs = 0L
    var scanStartTime = 0L
    var scanEndTime = 0L
    var totalScanDurationMs = 0L

    /**
     * Wraps the base context before the activity uses it, so every getString call in this class
     * resolves in the locale that LocaleHelper applies.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.getInstance().applyLocale(newBase))
    }

    var adapter: CleanItemAdapter? = null
    val selectedItems = arrayListOf<CacheItem>()

    val junkItems = arrayListOf<CacheItem>()
    val apkItems = arrayListOf<CacheItem>()
    val documentItems = arrayListOf<CacheItem>()
    val archiveItems = arrayListOf<CacheItem>()

    val photoItems = arrayListOf<CacheItem>()
    val fileItems = arrayListOf<CacheItem>()

    val videoItems = arrayListOf<CacheItem>()
    val voiceItems = arrayListOf<CacheItem>()
    val musicItems = arrayListOf<CacheItem>()

    /**
     * Leaves the screen. When the application's themeApplied flag is set it opens MainActivity
     * first; otherwise it only finishes. Before finishing, it may fire the ad and reward hooks,
     * depending on how long the screen was open.
     */
    fun navigateNext() {
        currentTime = System.currentTimeMillis()
        val appClass = (application as MainApplication)

        if (appClass.themeApplied) {

            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        } else {

            // Example: startTime 10000 and currentTime 16000 give 6000 > 5000, so adLoader is
            // invoked with the "StatusBarChange" tag. Both hooks are nullable and are skipped when
            // unset.
            if (currentTime - startTime > AD_INTERVAL_MS) {

                adLoader?.invoke(true, "StatusBarChange")
                rewardState?.invoke(true)
            }

            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the storage permission request
        if (requestCode == 35) {
            // The permission dialog is gone, so dialog is cleared before a possible startScan; a
            // later back press then builds a fresh prompt.
            dialog = null

            if (hasStorageAccess(this)) {
                startScan()
            } else {
                navigateNext()
            }
        }
    }

    /**
     * Closes one layer per back press, innermost first: an open alertDialog over the preview, then
     * the preview itself, then the category list, then the scan (through a prompt), and finally
     * the screen itself.
     */
    fun handleBack() {
        if (binding.previewContainer.visibility == View.VISIBLE) {
            if (alertDialog?.isShowing == true) alertDialog?.dismiss()
            else {
                binding.previewContainer.visibility = View.GONE
                binding.mainContainer.visibility = View.VISIBLE
            }
        } else if (binding.categoryLayout.visibility == View.VISIBLE) {
            binding.categoryLayout.visibility = View.GONE
            // Closing a category drops the selection: the size returns to 0, Clean goes back to
            // its disabled look and label, and each item's isSelected flag is cleared, so
            // reopening the category starts unselected.
            selectedSize = 0L
            binding.btnClean.isEnabled = false
            binding.btnClean.text = getString(R.string.clean)
            binding.btnClean.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.darkGreyDisabledText
                )
            )
            binding.checkboxSelectAll.isChecked = false
            adapter?.itemList?.forEach {
                it.isSelected = false
            }
        } else {
            // The first back press during a scan builds the cancel prompt with DialogCallback kind
            // 26 and keeps it in dialog; later presses show that same instance again.
            if (scanning && dialog == null) {
                val title = getString(R.string.scanning_cancel_title)
                val message = getString(R.string.scanning_cancel_msg)
                val positiveText = getString(R.string.scanning_cancel_btn)
                val negativeText = getString(R.string.scanning_continue_btn)
                getString(R.string.wts_cancel_scan_prompt)
                dialog = showCustomDialog(
                    this,
                    title,
                    message,
                    positiveText,
                    3,
                    negativeText,
                    DialogCallback(this, 26),
                    null
                )
            } else if (scanning && dialog != null) {
                dialog?.show()
            } else {
                navigateNext()
            }
        }
    }

    /**
     * Order matters here: the binding is inflated and set before any view access, startTime is
     * taken for navigateNext, and every layer except the scan progress is hidden before the
     * storage check may start the scan.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivityCleanerLockerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        logEvent(this, "whatsapp_cleaner_scr_show", "")
        window?.let { window ->
            setLightStatusBar(window, true)
        }
        startTime = System.currentTimeMillis()
        (binding.toolbar.titleText as TextView).text = getString(R.string.cleaner)
        binding.toolbar.menuButton.visibility = View.GONE
        (binding.toolbar.backButton as ImageView).setImageResource(R.drawable.btn_back_dark)
        dialog = null
        binding.scanProgress.container.visibility = View.VISIBLE
        setStatusBarTheme(this, R.color.light_bg)
        binding.previewContainer.visibility = View.GONE
        binding.cleaningLayout.visibility = View.GONE
        binding.categoryLayout.visibility = View.GONE
        binding.doneLayout.visibility = View.GONE
        darkMode = isDarkMode(this)
        // Picks the dark or light Lottie scan animation; both branches then call setLightStatusBar
        // with false.
        if (darkMode) {
            binding.scanAnimation.setAnimation(R.raw.cleaner_anim_dark)
            window?.let { window -> setLightStatusBar(window, false) }
        } else {
            binding.scanAnimation.setAnimation(R.raw.cleaner_anim)
            window?.let { window -> setLightStatusBar(window, false) }
        }
        pager = binding.previewPager
        binding.toolbar.toolbarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.light_bg))
        (binding.toolbar.titleText as TextView).setTextColor(ContextCompat.getColor(this, R.color.headingTextColor))

        // With storage access the scan starts at once. On Android 11 (API 30) and later, a dialog
        // with DispatchHolder kind 19 is shown. Below that, the dialog carries the
        // allow_manage_all_files message and uses DispatchAction kind 21.
        if (hasStorageAccess(this)) {
            startScan()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                dialog = showCustomDialog(
                    this,
                    null,
                    null,
                    getString(R.string.sessionExpiredMsg),
                    4,
                    null,
                    DispatchHolder(19, this, this),
                    null
                )
            } else {
                val dispatch = DispatchAction(21, this, this)
                dialog = showCustomDialog(
                    this,
                    null,
                    getString(R.string.allow_manage_all_files),
                    getString(R.string.sessionExpiredMsg),
                    3,
                    null,
                    dispatch,
                    null
                )
            }
        }

        // Clean stays disabled until a selection makes selectedSize positive.
        binding.btnClean.isEnabled = false
        binding.btnClean.setTextColor(ContextCompat.getColor(this, R.color.darkGreyDisabledText))
        // consentForm is a global hook that now refers to this activity; onDestroy sets it back to
        // null.
        consentForm = WtsPageCallback(this, 0)
        binding.previewBackButton.setOnClickListener(WtsCleanerClickListener(this, 0))
    }


    /**
     * Click listeners are registered only here, so taps on the cards and on Clean do nothing until
     * a scan has started.
     */
    fun startScan() {
        binding.musicCard.setOnClickListener(this)
        binding.musicButton.setOnClickListener(this)
        binding.voiceNotesButton.setOnClickListener(this)
        binding.voiceNotesCard.setOnClickListener(this)
        binding.photosButton.setOnClickListener(this)
        binding.photosCard.setOnClickListener(this)
        binding.videosCard.setOnClickListener(this)
        binding.videosButton.setOnClickListener(this)
        binding.filesCard.setOnClickListener(this)
        binding.filesButton.setOnClickListener(this)


        binding.btnClean.setOnClickListener(this)

        binding.featuresLayout.batteryCard.setOnClickListener(this)
        binding.featuresLayout.junkCard.setOnClickListener(this)
        binding.featuresLayout.appManagerCard.setOnClickListener(this)
        binding.featuresLayout.duplicateCard.setOnClickListener(this)
        binding.featuresLayout.duplicateButton.setOnClickListener(this)
        binding.categoryLayout.visibility = View.GONE

        dialog = null
        binding.scanProgress.container.visibility = View.VISIBLE
        scanning = true
        progressCallback = WtsPageCallback(this, 1)
        // Any previous progress job is cancelled first, and the step counters are reset, because
        // startScan can run more than once (from onCreate and again from a permission result).
        mediaScanJob?.cancel()
        // A new scan counts its steps afresh; the scanner reports WhatsAppMediaScanner.STEPS.
        selectedPosition = 0
        lastPosition = -1
        pendingAction = WhatsAppMediaScanner.STEPS
        adCallback = null
        mediaScanJob = CoroutineScope(Dispatchers.Main).launch(
            block = CleanerProgressCoroutine(this, null)
        )

        // The legacy WhatsApp media folder is tried first, then the scoped Android/media one. The
        // folder found is used only to decide whether to load the native ad.
        var mediaDir = File("/storage/emulated/0/WhatsApp/Media/")
        if (!mediaDir.exists()) {
            mediaDir = File("/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/")
        }

        // The scan's native ad loads only when a media folder exists and the remote flag
        // is_show_whatsApp_scan_native is true.
        if (mediaDir.exists() && RemoteConfig.getInstance().getBoolean("is_show_whatsApp_scan_native")) {
            NativeAdManager.loadNativeAd(
                this,
                AdConfigManager.SUP_SCAN_NATIVE_AD,
                binding.scanProgress.adContainer as FrameLayout,
                WtsScanCallback(this, 0),
                AdLogCallback(14)
            )
        }

        photoScanJob?.cancel()
        photoScanJob = CoroutineScope(Dispatchers.IO).launch(
            block = WhatsAppMediaScanner(this, null)
        )

        binding.checkboxSelectAll.setOnClickListener(
            SwitchClickListener(6, this, this)
        )

        dialog = null
        binding.scanProgress.container.visibility = View.VISIBLE
        scanning = true
        // During and after the scan, the toolbar back button goes through WtsCleanerClickListener
        // kind 3.
        binding.toolbar.backButton.setOnClickListener(WtsCleanerClickListener(this, 3))
        binding.btnClean.isEnabled = false
        binding.btnClean.setTextColor(ContextCompat.getColor(this, R.color.darkGreyDisabledText))
        initAdManager(this)
    }

    /**
     * Set by startScan to a WtsPageCallback of kind 1.
     */
    var progressCallback: WtsPageCallback? = null


    /**
     * Steps the progress from start to end inclusive, 10 ms apart, writing i * 0.01 to the Lottie
     * progress and i to the text. Example: start 40 and end 45 give six frames, from 0.40 to 0.45,
     * in about 60 ms. When start > end it returns at once without drawing.
     */
    suspend fun animateProgress(
        start: Int,
        end: Int
    ) {
        if (start > end) return
        delay(10)
        for (i in start..end) {
            (binding.scanProgress.progressAnimation as LottieAnimationView).setProgress(i * 0.01f)
            (binding.scanProgress.progressText as TextView).text = i.toString()
            // Reaching 100 ends the scan: any open dialog (such as the cancel prompt) is
            // dismissed, scanning becomes false so back leaves normally, and the progress view is
            // hidden.
            if (i == 100) {
                dialog?.dismiss()
                scanning = false
                (binding.toolbar.titleText as TextView).text = getString(R.string.cleaner)
                binding.scanProgress.container.visibility = View.GONE
                // The dark toolbar, light back icon and status bar theme are applied only when the
                // scan found something; with foundSize 0 the light toolbar from onCreate stays.
                if (foundSize > 0) {
                    binding.toolbar.toolbarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.bkg))
                    (binding.toolbar.titleText as TextView).setTextColor(ContextCompat.getColor(this, R.color.whColor))
                    (binding.toolbar.backButton as ImageView).setImageResource(R.drawable.btn_back_light)
                    setStatusBarTheme(this, R.color.bkg)
                    window?.let { window ->
                        setLightStatusBar(window, true)
                    }
                }
            }
            // Breaking at end skips the trailing 10 ms delay after the last frame.
            if (i == end) break
            delay(10)
        }
    }

    /**
     * Fills the category layout. vertical true gives a three-column grid, and false gives a
     * vertical list. spanCount and title go to CleanItemAdapter with an ActivityActionHandler of
     * kind 1. A null list leaves the previous adapter in place.
     */
    fun showCategory(
        title: String,
        activity: WtsAppCleanerActivity,
        spanCount: Int,
        vertical: Boolean,
        list: ArrayList<CacheItem>?
    ) {

        binding.categoryTitle.text = title
        binding.categoryBackButton.setImageResource(R.drawable.btn_back_light)
        binding.categoryBackButton.setOnClickListener(WtsCleanerClickListener(this, 1))
        binding.categoryActionButton.setOnClickListener(WtsCleanerClickListener(this, 2))

        list?.let {
            if (vertical) {
                binding.categoryRecycler.layoutManager = GridLayoutManager(this, 3)
            } else {
                binding.categoryRecycler.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            }
            adapter = CleanItemAdapter(
                activity,
                list,
                spanCount,
                title,
                ActivityActionHandler(this, activity, 1)
            )
            binding.categoryRecycler.adapter = adapter

            // Only the photos category feeds the preview pager, and it does so from photoItems;
            // the match is on the localized title string.
            if (title == getString(R.string.photos)) {
                val pagerAdapter = IntroPagerAdapter(this, null, photoItems)
                pager?.adapter = pagerAdapter
            }
        }
    }

    override fun onBackPressed() = handleBack()

    /**
     * Each category branch acts only when shouldAllowShortAction returns true. Photos and videos
     * open as grids with spanCount 0, while files, music and voice notes open as lists with
     * spanCount 1. The duplicate and WhatsApp tool branches skip that check.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.filesButton, binding.filesCard -> {
                if (shouldAllowShortAction()) {
                    currentCategory = "files"
                    binding.categoryLayout.visibility = View.VISIBLE
                    showCategory(
                        title = getString(R.string.files),
                        activity = this,
                        spanCount = 1,
                        vertical = false,
                        list = fileItems
                    )
                }
            }

            binding.musicButton, binding.musicCard -> {
                if (shouldAllowShortAction()) {
                    currentCategory = "music"
                    logEvent(this, "whatsapp_cleaner_music_click", "")
                    binding.categoryLayout.visibility = View.VISIBLE
                    showCategory(
                        title = getString(R.string.music),
                        activity = this,
                        spanCount = 1,
                        vertical = false,
                        list = musicItems
                    )
                }
            }

            binding.voiceNotesButton, binding.voiceNotesCard -> {
                if (shouldAllowShortAction()) {
                    currentCategory = "voice_notes"
                    logEvent(this, "whatsapp_cleaner_voice_notes_click", "")
                    binding.categoryLayout.visibility = View.VISIBLE
                    showCategory(
                        title = getString(R.string.voice_notes),
                        activity = this,
                        spanCount = 1,
                        vertical = false,
                        list = voiceItems
                    )
                }
            }

            binding.photosCard, binding.photosButton -> {
                if (shouldAllowShortAction()) {
                    currentCategory = "photos"
                    logEvent(this, "whatsapp_cleaner_photos_click", "")
                    binding.categoryLayout.visibility = View.VISIBLE
                    showCategory(
                        title = getString(R.string.photos),
                        activity = this,
                        spanCount = 0,
                        vertical = true,
                        list = photoItems
                    )
                }
            }

            binding.videosCard, binding.videosButton -> {
                if (shouldAllowShortAction()) {
                    currentCategory = "videos"
                    logEvent(this, "whatsapp_cleaner_video_click", "")
                    binding.categoryLayout.visibility = View.VISIBLE
                    showCategory(
                        title = getString(R.string.whatsapp_videos),
                        activity = this,
                        spanCount = 0,
                        vertical = true,
                        list = videoItems
                    )
                }
            }

            // Clean opens a confirmation dialog whose callback is NotificationHandler kind 25;
            // deleting happens only after that confirmation.
            binding.btnClean -> {
                if (shouldAllowShortAction()) {
                    val title = getString(R.string.scanning_cancel_title)
                    val message = getString(R.string.clean_dailog_msg)
                    val cleanText = getString(R.string.clean)
                    getString(R.string.wts_clean_prompt)

                    dialog = showCustomDialog(
                        this,
                        title,
                        message,
                        "",
                        3,
                        cleanText,
                        NotificationHandler(this, 25),
                        null
                    )
                }
            }

            // Each tool card starts its activity and finishes this one, so this screen is not left
            // in the back stack.
            binding.featuresLayout.batteryCard -> if (shouldAllowShortAction()) {
                startActivity(Intent(this, BatteryManagementActivity::class.java))
                finish()
            }

            binding.featuresLayout.junkCard -> if (shouldAllowShortAction()) {
                startActivity(Intent(this, ZenbeBexActivity::class.java))
                finish()
            }

            binding.featuresLayout.appManagerCard -> if (shouldAllowShortAction()) {
                startActivity(Intent(this, AppManagerActivity::class.java))
                finish()
            }

            binding.featuresLayout.duplicateCard, binding.featuresLayout.duplicateButton -> {
                startActivity(Intent(this, DuplicateFilesActivity::class.java))
                finish()
            }

            binding.featuresLayout.whatsAppCard, binding.featuresLayout.whatsAppButton -> {
                startActivity(Intent(this, WtsAppCleanerActivity::class.java))
                finish()
            }
        }

    }



    /**
     * Cancelling the jobs stops them from updating views of a destroyed activity. Clearing
     * consentForm drops the global reference to this activity.
     */
    override fun onDestroy() {
        photoScanJob?.cancel()
        mediaScanJob?.cancel()
        deleteJob?.cancel()
        consentForm = null
        super.onDestroy()
    }

    /**
     * Handles the same request code as onActivityResult. On denial, it stores under
     * JUKNKDONOTASKPERMISSION whether the system would still show a rationale for either storage
     * permission: if both calls return false, the flag is true. It then leaves through
     * navigateNext.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 35) {
            dialog = null
            if (hasStorageAccess(this)) {
                startScan()
            } else {
                val writePermission = shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                val readPermission = shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                // Reuses the shared PrefsManager, or creates one and stores it as the instance for
                // later callers.
                val prefs = PrefsManager.instance ?: PrefsManager(this).also { PrefsManager.instance = it }
                if (writePermission || readPermission) {
                    prefs.putBoolean("JUKNKDONOTASKPERMISSION", false)
                } else {
                    prefs.putBoolean("JUKNKDONOTASKPERMISSION", true)
                }
                navigateNext()
            }
        }
    }

    /** Scan steps reported so far (WtsCleanerProgressCoroutine); pendingAction is their number. */
    @JvmField
    var selectedPosition = 0
    /** Cleared when the done animation ends (DuplicateAnimationListener kind 1). */
    var isAnimating = false
    /** Set when the interstitial after the done animation was skipped for want of a network. */
    var adSkipped = false
    /** Sizes of the summary's selected and document sections (JunkSummaryUpdater). */
    var lastUpdateTime = 0L
    var totalTime = 0L
    /** The scan's totals of photos, videos and documents; a clean subtracts what it deleted. */
    var totalPhotoSize = 0L
    var totalVideoSize = 0L
    var totalFilesSize = 0L
    /** The delete that the Clean dialog starts (NotificationHandler kind 25). */
    var deleteJob: Job? = null
    /** The open category, as the delete event names it. */
    val fileType: String
        get() = currentCategory

    /** The permission dialog was declined (DispatchHolder kind 19, DispatchAction kind 21). */
    fun continueCleaning() = navigateNext()

    /** Deletes the selected items of the open category, as the Clean dialog's confirm does. */
    fun startCleaning() {
        // A running delete is cancelled before a new one starts, so two DeleteFilesTask coroutines
        // never run against the same selection.
        deleteJob?.cancel()
        deleteJob = CoroutineScope(Dispatchers.Main).launch(block = DeleteFilesTask(this, null))
    }

    /**
     * Select all (SwitchClickListener kind 6): the box's state goes to every item of the open
     * list, and the Clean button shows the selected total as a single toggle does.
     */
    fun selectAll() {
        // Returns without effect when no category has been opened yet, because there is no
        // adapter.
        val items = adapter?.itemList ?: return
        val checked = binding.checkboxSelectAll.isChecked
        items.forEach { it.isChecked = checked }
        // Example: items of 1000, 2000 and 500 bytes, all checked, give 3500, and the button shows
        // that size formatted by formatFileSize. Unchecking the box gives 0.
        selectedSize = if (checked) items.sumOf { it.size } else 0L
        adapter?.notifyDataSetChanged()
        // An empty list, or items of size 0, keep Clean disabled even with the box checked.
        binding.btnClean.isEnabled = selectedSize > 0L
        binding.btnClean.text = getString(R.string.clean_button_label) + " (" + formatFileSize(selectedSize) + ")"
        binding.btnClean.setTextColor(
            ContextCompat.getColor(
                this,
                if (selectedSize > 0L) R.color.clean_button_text_enabled else R.color.clean_button_text_disabled
            )
        )
    }

    /**
     * Forwards to the companion form with this activity.
     */
    fun showResultView(message: String) = showResultView(this, message)

    /**
     * Forwards to the companion form with this activity as the first argument.
     */
    fun loadFileIcon(context: Context, extension: String, imageView: ImageView) =
        loadFileIcon(this, context, extension, imageView)

    companion object {
        const val INITIAL_INDEX = 0

        // Chooses a bundled icon by an exact, case-sensitive match on the extension, so "ZIP" or
        // "doc" fall to the generic thumbnail. Every branch uses the generic thumbnail for errors;
        // the fallback branch shows a spinner as its placeholder.
        fun loadFileIcon(
            activity: WtsAppCleanerActivity,
            context: Context,
            extension: String,
            imageView: ImageView
        ) {
            when (extension) {
                "apk" -> Glide.with(context)
                    .load(R.drawable.ic_thumbnail_apk)
                    .error(R.drawable.ic_thumbnail_other)
                    .placeholder(R.drawable.ic_thumbnail_other)
                    .into(imageView)

                "zip", "rar" -> Glide.with(context)
                    .load(R.drawable.ic_file_type_zip_white)
                    .error(R.drawable.ic_thumbnail_other)
                    .placeholder(R.drawable.ic_thumbnail_other)
                    .into(imageView)

                "pdf" -> Glide.with(context)
                    .load(R.drawable.ic_pdf_global)
                    .error(R.drawable.ic_thumbnail_other)
                    .placeholder(R.drawable.ic_thumbnail_other)
                    .into(imageView)

                "docx" -> Glide.with(context)
                    .load(R.drawable.ic_docx_global)
                    .error(R.drawable.ic_thumbnail_other)
                    .placeholder(R.drawable.ic_thumbnail_other)
                    .into(imageView)

                "xlsx" -> Glide.with(context)
                    .load(R.drawable.ic_xlsx_global)
                    .error(R.drawable.ic_thumbnail_other)
                    .placeholder(R.drawable.ic_thumbnail_other)
                    .into(imageView)

                "ppt" -> Glide.with(context)
                    .load(R.drawable.ic_ppt_global)
                    .error(R.drawable.ic_thumbnail_other)
                    .placeholder(R.drawable.ic_thumbnail_other)
                    .into(imageView)

                "txt" -> Glide.with(context)
                    .load(R.drawable.ic_txt_global)
                    .error(R.drawable.ic_thumbnail_other)
                    .placeholder(R.drawable.ic_thumbnail_other)
                    .into(imageView)

                "xml" -> Glide.with(context)
                    .load(R.drawable.ic_xml_global)
                    .error(R.drawable.ic_thumbnail_other)
                    .placeholder(R.drawable.ic_thumbnail_other)
                    .into(imageView)

                "svg" -> Glide.with(context)
                    .load(R.drawable.ic_svg_global)
                    .error(R.drawable.ic_thumbnail_other)
                    .placeholder(R.drawable.ic_thumbnail_other)
                    .into(imageView)

                else -> {
                    Glide.with(context).load(R.drawable.ic_thumbnail_other)
                        .error(R.drawable.ic_thumbnail_other).placeholder(R.drawable.ic_spinner)
                        .into(imageView)
                }
            }
        }

        // Switches to the done screen: the cleaning, category and scan layers are hidden, scanning
        // is cleared, and the done animation plays. DuplicateAnimationListener kind 1 is attached
        // before playAnimation, so the listener sees the animation's events.
        fun showResultView(activity: WtsAppCleanerActivity, categoryName: String) {
            activity.binding.cleaningLayout.visibility = View.GONE
            activity.dialog?.dismiss()
            activity.binding.doneAnimation.addAnimatorListener(
                DuplicateAnimationListener(
                    activity,
                    categoryName,
                    1
                )
            )
            activity.binding.categoryLayout.visibility = View.GONE
            activity.scanning = false
            activity.binding.loadingAnimation.pauseAnimation()
            activity.binding.scanProgress.container.visibility = View.GONE
            activity.binding.doneLayout.visibility = View.VISIBLE
            activity.binding.doneAnimation.visibility = View.VISIBLE
            activity.binding.doneAnimation.playAnimation()
            activity.binding.featuresLayout.whatsAppContainer.visibility = View.GONE
            // The duplicate photos card follows the duplicates table, as on the junk cleaner's
            // done screen (UiUpdateLambda's WhatsApp kind).
            val database = AppDatabase.getInstance(activity)
            // The observer is tied to the activity's lifecycle, so updates from the duplicates
            // table stop when the activity is destroyed. The Ref carries the database into
            // UiUpdateLambda kind 9.
            database.dao().liveData().observe(
                activity,
                LiveDataObserver(4, UiUpdateLambda(9, activity, Ref.ObjectRef<Any>().also { it.element = database }))
            )
        }
    }
}
