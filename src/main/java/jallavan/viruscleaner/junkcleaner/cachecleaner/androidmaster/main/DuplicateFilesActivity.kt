/*
 * Runs the duplicate-files screen. onCreate shows a scanning state, starts a DuplicateScanPipeline
 * coroutine on the IO dispatcher with the results RecyclerView, then either loads a scan ad or
 * asks for storage access. Results collect in duplicateFiles, and populateResults copies them into
 * whichever adapter matches gridMode before showResults swaps the scan layout for the list. The
 * toggle icon switches modes and drops the other adapter, the delete and quarantine buttons open
 * confirm dialogs whose listeners act on the selection, and back presses go through handleBack.
 * The members after onDestroy give other names to the same fields and methods, so handlers using
 * any of those names share one state.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main

import config.RemoteConfig
import ads2.NativeAdManager
import app.binding.OnboardingBinding
import app.di.KoinModuleBlock
import app.dispatch.ConfirmDialogListener
import dispatch.DialogActionListener
import app.dispatch.TypedHolder
import app.duplicates.DuplicateAdapter
import app.duplicates.DuplicateScanner
import app.duplicates.IntroPagerAdapter
import app.helpers.requestAllFilesAccess
import helpers.adHelper
import helpers.adLoader
import helpers.bannerAd
import helpers.dispatcher
import helpers.hasStorageAccess
import helpers.initAdManager
import helpers.isDarkMode
import helpers.logEvent
import helpers.nativeAd
import helpers.rewardState
import helpers.setLightStatusBar
import helpers.setStatusBarTheme
import helpers.shouldAllowLongAction
import helpers.shouldAllowShortAction
import helpers.showCustomDialog
import app.notification.NotificationHandler
import app.notification.SharedStateHolder
import app.paywall.UiUpdateLambda
import app.ui.handlers.AdLogCallback
import app.ui.handlers.DuplicateAdCallback
import app.ui.handlers.DuplicateClickListener
import app.ui.handlers.DuplicateFilesResultCoroutine
import app.ui.handlers.DuplicateItemToggle
import app.ui.handlers.DuplicateListCallback
import app.ui.handlers.DuplicateScanPipeline
import app.ui.handlers.DuplicateSizeSource
import app.ui.handlers.MediaScanListener
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.hm.admanagerx.AdConfigManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase
import locale.LocaleHelper
import prefs.PrefsManager
import permission.PermissionRequestCallback

/**
 * The activity is its own click listener, so most buttons go to onClick, which tells them apart by
 * comparing the view's identity with binding views. The arrow icon and agree checkbox use
 * DuplicateClickListener instead.
 */
class DuplicateFilesActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Set to true by startDuplicateScan. It is not reset to false in the code shown.
     */
    var scanning = false
    /**
     * Set in onCreate and compared with endTime in exitActivity. For example, leaving 7000 ms
     * later gives 7000 > 5000, so the listeners fire. Leaving after exactly 5000 ms does not fire
     * them, because the test is strict.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    val minElapsedMillis: Long = 5000

    lateinit var adCallback: DuplicateAdCallback
    var darkMode = false
    /**
     * Bound to the main looper. onDestroy removes every pending callback and message, so nothing
     * queued here runs after the screen is gone.
     */
    val timerHandler = Handler(Looper.getMainLooper())
    var pendingUpdate: Boolean = false
    var isActive: Boolean = false

    /**
     * Read only by showResults, which switches to the active colours and loads the list ad only
     * when this is above zero.
     */
    var groupCount = 0
    var gridAdapter: DuplicateAdapter? = null
    var listAdapter: DuplicateAdapter? = null
    /**
     * Exposed as totalSelected and written to the log in startDuplicateScan next to selectedCount.
     */
    var lastCount = 0
    /**
     * Drives the count shown in the delete and quarantine labels. The button row is visible only
     * while this is above zero.
     */
    var selectedCount = 0
    @JvmField
    var dialog: Dialog? = null
    /**
     * When true, back press shows the all-files-access dialog instead of leaving. Request 35 and
     * onDestroy set it to true. A non-empty result in populateResults, a denied permission, or
     * onCreate clear it.
     */
    var needsDialog = false
    /**
     * Set in onCreate, so reading it (or database) before onCreate throws the lateinit exception.
     */
    lateinit var db: AppDatabase

    lateinit var binding: OnboardingBinding
    /**
     * Makes onResume start the action animation only once for the life of the activity.
     */
    var animationStarted = false

    var resumeFlag = false

    var exitDialog: Dialog? = null

    /**
     * Replaced on each startDuplicateScan after the previous job is cancelled. onDestroy cancels
     * it too, because its scope is not tied to the activity.
     */
    var scanJob: Job? = null
    var pipelineJob: Job? = null

    var viewPager: ViewPager? = null

    /**
     * Starts as true, so the first populateResults builds the grid adapter and the three-column
     * layout.
     */
    var gridMode = true

    /**
     * The master result list. A reused adapter gets a fresh ArrayList with these items copied in,
     * while a newly built adapter is handed this list object itself.
     */
    var duplicateFiles = ArrayList<DuplicateFileItem>()


    /**
     * Wraps the base context with the one LocaleHelper returns, so every getString on this screen
     * resolves against it.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.getInstance().getLocalizedContext(base))
    }

    /**
     * When MainApplication.mThemeApplied is set, this goes back to MainActivity and skips the
     * elapsed-time check. Otherwise it finishes in place and may notify the ad and reward
     * listeners first.
     */
    fun exitActivity() {
       // Taken just before the comparison, so the elapsed time covers the whole visit from
       // onCreate to this call.
       endTime = System.currentTimeMillis()

        if ((this.application as MainApplication).mThemeApplied){
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }else{

            // Only notify listeners when the screen stayed open long enough
            if ((endTime - startTime) > minElapsedMillis) {
                adLoader?.invoke(true, "StatusBarChange")
                rewardState?.invoke(true)
            }

            finish()
        }

    }

    /**
     * The branches are checked in order. An open nav layout is closed (or its exit dialog
     * dismissed) first. Next, the access dialog is built if it is pending and missing, or reshown
     * if it exists. Only when none of these apply does the screen exit. For example, after request
     * 35 returns with access granted, needsDialog is true and dialog is null, so the first back
     * press builds the dialog and the next one reshows it.
     */
    fun handleBack() {
        if (binding.navLayout.visibility == View.VISIBLE) {
            if (exitDialog != null && exitDialog!!.isShowing()) {
                val dismisser = exitDialog
                if (dismisser != null) {
                    dismisser.dismiss()
                }
            } else {
                binding.navLayout.visibility = View.GONE
                binding.frameOne.visibility = View.VISIBLE
            }
        } else if (needsDialog && dialog == null) {
            // The dialog is stored so the following back press takes the reshow branch rather than
            // building a second one.
            dialog = showCustomDialog(
                getString(R.string.android_11_required),
                getString(R.string.select_settings_and_click_use_of_all_file),
                getString(R.string.support),
                3,
                getString(R.string.cancel),
                TypedHolder(this, 22),
                null
            )
        } else if (needsDialog && dialog != null) {
            dialog!!.show()
        } else {
            exitActivity()
        }
    }

    /**
     * Only request 35 is handled. dialog is cleared and needsDialog set to true before access is
     * checked, so a later back press offers the access dialog again. Without access, the flag is
     * cleared and the screen leaves through exitActivity, so the elapsed-time rule still applies.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 35) {
            dialog = null
            needsDialog = true
            if (this.hasStorageAccess()) {
                dialog = null
                // Both themes turn off the light status bar. Only the loader animation differs
                // between dark and light mode.
                if (darkMode) {
                    binding.loadingAnimation.setAnimation(R.raw.loader_dark)
                    this.window?.let { window ->
                        setLightStatusBar(
                            window,
                            false
                        )
                    }
                } else {
                    binding.loadingAnimation.setAnimation(R.raw.loader_spin)
                    this.window?.let { window ->
                        setLightStatusBar(
                            window,
                            false
                        )
                    }
                }
                val app = (applicationContext as MainApplication)
                // The scanner is started only when duplicateScanRunning is false. Any exception it
                // throws is printed and not rethrown, so the activity stays open.
                if (!app.duplicateScanRunning) {
                    try {
                        DuplicateScanner().startScan(applicationContext)
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            } else {
                needsDialog = false
                this.exitActivity()
            }
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    /**
     * A null view is ignored. Each branch runs only when shouldAllowShortAction or
     * shouldAllowLongAction returns true, so a click those helpers reject does nothing.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            if (view === binding.iconThree) {
                if (shouldAllowShortAction()) {
                    if (gridMode) {
                        // The flag is flipped first, then the list adapter is refreshed from a
                        // copy of duplicateFiles or built new. A fresh LinearLayoutManager
                        // replaces the grid one, and gridAdapter is dropped so only the list
                        // adapter remains.
                        gridMode = false
                        val adapter = listAdapter
                        if (adapter != null) {
                            adapter.duplicateFiles = ArrayList()
                            adapter.duplicateFiles!!.addAll(duplicateFiles)
                            adapter.notifyDataSetChanged()
                        } else {
                            listAdapter =
                                DuplicateAdapter(duplicateFiles, this, DuplicateItemToggle(this, 0), 0)
                        }
                        binding.listView.setHasFixedSize(true)
                        val linearLayoutManager = LinearLayoutManager(this)
                        binding.listView.setLayoutManager(linearLayoutManager)
                        // Passing null removes RecyclerView item animations, so rebinding the
                        // whole list after notifyDataSetChanged does not animate.
                        binding.listView.setItemAnimator(null)
                        binding.listView.setAdapter(listAdapter)
                        gridAdapter = null
                    } else {
                        // Mirrors the list branch. The grid adapter is reused with a copied list
                        // or built with layout type 1, then listAdapter is dropped.
                        gridMode = true
                        var adapter2 = gridAdapter
                        adapter2 = if (adapter2 != null) {
                            adapter2.duplicateFiles = ArrayList()
                            adapter2.duplicateFiles!!.addAll(duplicateFiles)
                            adapter2.notifyDataSetChanged()
                            adapter2
                        } else {
                            DuplicateAdapter(
                                duplicateFiles,
                                this,
                                DuplicateItemToggle(this, 3),
                                1
                            )
                        }
                        gridAdapter = adapter2
                        binding.listView.setHasFixedSize(true)
                        // Three columns, so that a group header (status 3) fills a row; per-item span sizes come from
                        // DuplicateSizeSource.
                        val gridLayoutManager = GridLayoutManager(this, 3)
                        binding.listView.setLayoutManager(gridLayoutManager)
                        binding.listView.setItemAnimator(null)
                        binding.listView.setAdapter(gridAdapter)
                        gridLayoutManager.setSpanSizeLookup(DuplicateSizeSource(this, 0))
                        listAdapter = null
                    }
                }
            } else if (view === binding.primaryButton) {
                if (shouldAllowShortAction()) {
                    // Deletion itself happens in SharedStateHolder when the dialog's button is
                    // pressed. This click only asks for confirmation.
                    dialog = showCustomDialog(
                        getString(R.string.android_11_required),
                        getString(R.string.this_action_will_delete_the_selected_duplicates_from_your_device_or_sd_card),
                        "",
                        3,
                        getString(R.string.delete),
                        SharedStateHolder(this, 25),
                        null
                    )
                }
            } else if (view === binding.secondaryButton) {
                if (shouldAllowShortAction()) {
                    // The move to quarantine runs in NotificationHandler once the user confirms in
                    // this dialog.
                    dialog = showCustomDialog(
                        getString(R.string.android_11_required),
                        getString(R.string.this_action_will_move_the_selected_duplicates_file_to_quarantine),
                        "",
                        3,
                        getString(R.string.move_to_quarantine),
                        NotificationHandler(this, 24),
                        null
                    )
                }
            } else if (view === binding.iconOne || view === binding.iconTwo) {
                if (shouldAllowShortAction()) {
                    this.handleBack()
                }
            } else if (view === binding.mainContent.dateText) {
                if (shouldAllowShortAction()) {
                    // On API 30 and above this always navigates. Below that, with storage access
                    // it first clears JUKNKDONOTASKPERMISSION. Without access and with that flag
                    // set, it shows a grant dialog and stays; with the flag unset it navigates
                    // anyway. Every navigation finishes this activity.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        this.startActivity(
                            Intent(
                                this,
                                ZenbeBexActivity::class.java
                            )
                        )
                        finish()
                    } else if (this.hasStorageAccess()) {
                        PrefsManager.getInstance(this)
                            .setFlag("JUKNKDONOTASKPERMISSION", false)
                        this.startActivity(
                            Intent(
                                this,
                                ZenbeBexActivity::class.java
                            )
                        )
                        finish()
                    } else if (PrefsManager.getInstance(this)
                            .getFlag("JUKNKDONOTASKPERMISSION")
                    ) {

                        dialog = showCustomDialog(
                            getString(R.string.android_11_required),
                            getString(R.string.please_grant_all_file_access_permissionto_allow_the_app_to_delete_duplicate_files),
                            getString(R.string.grant),
                            0,
                            getString(R.string.not_now),
                            PermissionRequestCallback(this, 26),
                            null
                        )
                    } else {
                        this.startActivity(
                            Intent(
                                this,
                                ZenbeBexActivity::class.java
                            )
                        )
                        finish()
                    }
                }
            } else if (view === binding.mainContent.subtitleText) {
                if (shouldAllowLongAction()) {
                    this.startActivity(
                        Intent(
                            this,
                            AppManagerActivity::class.java
                        )
                    )
                    finish()
                }
            } else if (view === binding.mainContent.descriptionText) {
                if (shouldAllowLongAction()) {
                    this.startActivity(
                        Intent(
                            this,
                            BatteryManagementActivity::class.java
                        )
                    )
                    finish()
                }
            } else if ((view === binding.mainContent.ratingText) || (view === binding.mainContent.summaryTextB)) {
                if (shouldAllowShortAction()) {
                    this.startActivity(
                        Intent(
                            this,
                            WtsAppCleanerActivity::class.java
                        )
                    )
                    finish()
                }
            }
        }
    }


    /**
     * The binding must be inflated first, since every later step reads views through it. startTime
     * is taken here, so exitActivity measures from creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        db = AppDatabase.getInstance(this)
       startTime = System.currentTimeMillis()

        logEvent(this, "photos_duplicate_scr_show")
        // The nav, first-page and content layouts start hidden, leaving only the scan layout
        // visible until results arrive.
        binding.navLayout.visibility = View.GONE
        binding.pageOneLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        darkMode = this.isDarkMode()
        if (darkMode) {
            binding.loadingAnimation.setAnimation(R.raw.loader_dark)
            this.window?.let { window -> setLightStatusBar(window, false) }
        } else {
            binding.loadingAnimation.setAnimation(R.raw.loader_spin)
            this.window?.let { window -> setLightStatusBar(window, false) }
        }
        // bannerAd, adHelper, nativeAd and dispatcher are shared callback holders pointing back at
        // this activity. onDestroy sets all four to null.
        bannerAd = DuplicateListCallback(this, 0)
        binding.primaryButton.setOnClickListener(this)
        binding.iconThree.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)
        binding.iconOne.setOnClickListener(this)
        binding.mainContent.dateText.setOnClickListener(this)
        binding.mainContent.descriptionText.setOnClickListener(this)
        binding.mainContent.subtitleText.setOnClickListener(this)
        binding.mainContent.ratingText.setOnClickListener(this)
        binding.mainContent.summaryTextB.setOnClickListener(this)
        binding.iconTwo.setOnClickListener(this)
        binding.arrowIcon.setOnClickListener(DuplicateClickListener(this, 0))
        this.setStatusBarTheme(R.color.color_statusbar_final)
        binding.navLayout.setVisibility(View.GONE)
        viewPager = binding.pager
        val listView = binding.listView
        needsDialog = false
        (binding.emptyState.scanLayout as ConstraintLayout).visibility = View.VISIBLE
        binding.subtitleText.setText(getString(R.string.scanning_duplicates))
        binding.footerLayout.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_statusbar_final
            )
        )
        binding.iconOne.setImageResource(R.drawable.back_btn_icon)
        binding.footerText.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_txt_color_default
            )
        )

        logEvent(this, "duplicates_screen_start")
        binding.contentLayout.setVisibility(View.GONE)
        binding.mainContent.headerLayout.setVisibility(View.GONE)
        // Any earlier pipeline job is cancelled before a new one is stored, so at most one is
        // tracked at a time.
        pipelineJob?.cancel(null)
        // The pipeline gets this activity and the list view and runs on Dispatchers.IO in a
        // standalone CoroutineScope. That scope does not end with the activity, which is why
        // onDestroy cancels the job.
        pipelineJob = CoroutineScope(Dispatchers.IO).launch(
            block = DuplicateScanPipeline(this, listView, null)
        )

        binding.agreeCheckBox.setOnClickListener(DuplicateClickListener(this, 1))
        adHelper = DuplicateListCallback(this, 1)
        nativeAd = DuplicateListCallback(this, 2)
        dispatcher = UiUpdateLambda(6, this, listView)
        // With storage access, the scan ad loads into the empty-state container only if the remote
        // flag is_show_duplicate_scan_native is true. Without access, API 30 and above gets a
        // dialog handled by ConfirmDialogListener, and older versions get one titled
        // permission_access handled by DialogActionListener.
        if (this.hasStorageAccess()) {
            val application = NativeAdManager.application
            val remoteConfig = RemoteConfig.getInstance()
            val configKey = remoteConfig.getBoolean("is_show_duplicate_scan_native")
            if (configKey) {
                NativeAdManager.loadNativeAd(
                    this,
                    AdConfigManager.DUP_SCAN_NATIVE_AD,
                    binding.emptyState.adContainer as FrameLayout,
                    DuplicateAdCallback(this, 0),
                    KoinModuleBlock(29)
                )
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

            dialog = showCustomDialog(
                null,
                null,
                getString(R.string.storage_permission_required),
                4,
                null,
                ConfirmDialogListener(20, this, this),
                null
            )
        } else {

            dialog = showCustomDialog(
                null,
                getString(R.string.permission_access),
                getString(R.string.storage_permission_required),
                3,
                null,
                DialogActionListener(19, this, this),
                null
            )
        }

        // Runs last, after whichever access branch was taken.
        this.initAdManager()
    }

    /**
     * For example, with selectedCount = 2 both labels end in " (2)" after the localized delete or
     * quarantine text. At 0 the labels still update, but the button row is hidden.
     */
    fun updateSelectionLabels() {
        binding.primaryButton.setText(
            getString(R.string.delete) + " (" + selectedCount + ')'
        )
        binding.secondaryButton.setText(
            getString(R.string.move_to_quarantine) + " (" + selectedCount + ')'
        )
        if (selectedCount > 0) {
            binding.buttonRow.visibility = View.VISIBLE
        } else {
            binding.buttonRow.visibility = View.GONE
        }
    }

    /**
     * Always replaces the scan layout and error text with the list, tabs and frames. Only when
     * groupCount is above zero does it also apply the active colours, switch the status bar to
     * light, and, if is_show_duplicate_list_native is true, load the list ad into frameOne.
     */
    fun showResults() {
        binding.listView.setVisibility(View.VISIBLE)
        binding.tabRow.setVisibility(View.VISIBLE)
        binding.frameThree.setVisibility(View.VISIBLE)
        binding.frameFour.setVisibility(View.VISIBLE)
        binding.pageTwoLayout.setVisibility(View.VISIBLE)
        binding.errorText.setVisibility(View.GONE)
        (binding.emptyState.scanLayout as ConstraintLayout).visibility = View.GONE
        if (groupCount > 0) {
            this.setStatusBarTheme(R.color.color_statusbar)
            binding.footerLayout.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_statusbar
                )
            )
            binding.iconOne.setImageResource(R.drawable.back_btn_icon_active)
            binding.footerText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_txt_color_active
                )
            )
            this.window?.let { window -> setLightStatusBar(window, true) }
            val application = NativeAdManager.application
            val remoteConfig = RemoteConfig.getInstance()
            val configKey = remoteConfig.getBoolean("is_show_duplicate_list_native")
            if (configKey) {
                NativeAdManager.loadNativeAd(
                    this,
                    AdConfigManager.DUP_LIST_NATIVE_AD,
                    binding.frameOne,
                    AdLogCallback(0),
                    AdLogCallback(1)
                )
            }
        }
    }

    /**
     * Despite its name, this runs DuplicateFilesResultCoroutine on the main dispatcher with the
     * given message. populateResults passes the no-duplicates text when the list is empty. Any
     * previous scanJob is cancelled first, so only one such coroutine is tracked.
     */
    fun startDuplicateScan(deleteMessage: String) {
        scanning = true
        val dupJob = scanJob
        if (dupJob != null) {
            dupJob.cancel(null)
        }
        Log.d("fsjfkj7869sdfjkshf", "here is selected Count ${selectedCount} -> $lastCount ")
        scanJob = CoroutineScope(Dispatchers.Main).launch(
            block = DuplicateFilesResultCoroutine(this, deleteMessage, null) as suspend CoroutineScope.() -> Unit
        )
    }

    override fun onPause() {
        super.onPause()
        // Pauses the action animation. onResume does not restart it once animationStarted is true.
        binding.mainContent.animationView.pauseAnimation()
    }

    /**
     * Request 35 only. The granted path mirrors onActivityResult but leaves needsDialog as it was.
     * The denied path finishes directly rather than through exitActivity, so the ad loader is
     * notified regardless of elapsed time and rewardState is not called.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 35) {
            if (this.hasStorageAccess()) {
                dialog = null
                if (darkMode) {
                    binding.loadingAnimation.setAnimation(R.raw.loader_dark)
                    this.window?.let { window ->
                        setLightStatusBar(
                            window,
                            false
                        )
                    }
                } else {
                    binding.loadingAnimation.setAnimation(R.raw.loader_spin)
                    this.window?.let { window ->
                        setLightStatusBar(
                            window,
                            false
                        )
                    }
                }
                val app = (applicationContext as MainApplication)
                if (!app.duplicateScanRunning) {
                    try {
                        DuplicateScanner().startScan(applicationContext)
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            } else {
                // shouldShowRequestPermissionRationale returns false both before the first request
                // and after the user picks don't ask again. Both returning false sets the flag
                // that the dateText click reads.
                val shouldShowOne =
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                val shouldShowTwo =
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)

                // Remember when the user chose not to be asked again
                if (!shouldShowOne && !shouldShowTwo) {

                    PrefsManager.getInstance(this).setFlag("JUKNKDONOTASKPERMISSION", true)
                } else {
                    PrefsManager.getInstance(this).setFlag("JUKNKDONOTASKPERMISSION", false)
                }
                needsDialog = false
                adLoader?.invoke(true, "StatusBarChange")
                this.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The animation plays only when actionLayout is visible and has not been started in this
        // activity.
        if (binding.mainContent.actionLayout.visibility == View.VISIBLE && !animationStarted) {
            animationStarted = true
            binding.mainContent.animationView.playAnimation()
        }
    }

    /**
     * Cancels both coroutine jobs and clears the shared callback holders, so later pipeline or
     * dispatcher calls find null and skip the UI. The dialog field is cleared before dismissing,
     * so nothing reshows it.
     */
    override fun onDestroy() {
        super.onDestroy()
        val dupJob = scanJob
        if (dupJob != null) {
            dupJob.cancel(null)
        }
        val followJob = pipelineJob
        if (followJob != null) {
            followJob.cancel(null)
        }
        dispatcher = null
        adHelper = null
        needsDialog = true
        val myDialog = this.dialog
        this.dialog = null
       binding.pageOneLayout.visibility = View.GONE
        binding.loadingAnimation.clearAnimation()
        if (myDialog != null) {
            myDialog.dismiss()
        }
        nativeAd = null
        bannerAd = null
        timerHandler.removeCallbacksAndMessages(null)
    }

    // The screen's state and actions under the names its handlers use.

    @JvmField
    var busy = false
    @Volatile
    @set:JvmName("setIsScanning")
    var isScanning = false
    var isDeleting = false
    var isMerging = false
    var cleaning = false
    var hasChanges = false
    var hasResults = false
    var isAnimating = false
    var adSkipped = false
    var isDialogShowing = false
    var scannedCount = 0
    var duplicateCount = 0
    var infoDialog: Dialog? = null
    var currentItem: DuplicateFileItem? = null
    var cleanJob: Job? = null
    var deleteJob: Job? = null
    var mergeJob: Job? = null

    /**
     * database and database() both return db, so they fail the same way before onCreate.
     */
    val database: AppDatabase get() = db
    fun database(): AppDatabase = db
    fun binding(): OnboardingBinding = binding
    fun requireBinding(): OnboardingBinding = binding
    var items: ArrayList<DuplicateFileItem>
        get() = duplicateFiles
        set(value) { duplicateFiles = value }
    val pager: ViewPager? get() = viewPager

    /** The adapter on screen; only one of the list and grid adapters is held at a time. */
    val adapter: DuplicateAdapter? get() = listAdapter ?: gridAdapter
    /**
     * fallbackAdapter and primaryAdapter always give the grid adapter, while secondaryAdapter and
     * secondAdapter always give the list adapter.
     */
    val fallbackAdapter: DuplicateAdapter? get() = gridAdapter
    /**
     * While only one adapter is held, adapter and otherAdapter return the same object. If both
     * were set, adapter would pick the list and this one the grid.
     */
    val otherAdapter: DuplicateAdapter? get() = gridAdapter ?: listAdapter
    val primaryAdapter: DuplicateAdapter? get() = gridAdapter
    val secondaryAdapter: DuplicateAdapter? get() = listAdapter
    val secondAdapter: DuplicateAdapter? get() = listAdapter

    /** Number of file rows (the group headers aside), which select all ticks. */
    var totalCount: Int
        get() = scannedCount
        set(value) { scannedCount = value }
    /**
     * Reads and writes lastCount, not selectedCount, so it does not change the button labels.
     */
    var totalSelected: Int
        get() = lastCount
        set(value) { lastCount = value }
    var pendingItem: DuplicateFileItem?
        get() = currentItem
        set(value) { currentItem = value }
    var loadJob: Job?
        get() = pipelineJob
        set(value) { pipelineJob = value }
    val scanDialog: Dialog? get() = dialog
    val loadingDialog: Dialog? get() = dialog

    fun updateSelection() = updateSelectionLabels()
    fun refreshSelection() = updateSelectionLabels()
    /**
     * Despite the name, the message is handed to DuplicateFilesResultCoroutine through
     * startDuplicateScan, and any running scanJob is cancelled.
     */
    fun showMessage(message: String) = startDuplicateScan(message)
    /**
     * The instance refreshList rebuilds the results view, while the companion
     * refreshList(activity) only loads the scan ad.
     */
    fun refreshList() = populateResults(this, binding.listView)
    /**
     * All three forward the key to the shared dispatcher, so once onDestroy has cleared it they do
     * nothing.
     */
    fun trackEvent(key: String?) = dispatchMessage(this, key)
    fun completeAction(key: String?) = dispatchMessage(this, key)
    fun refreshFiles(key: String?) = dispatchMessage(this, key)
    /**
     * All four names delete the file and then ask the media scanner to rescan its path.
     */
    fun addToCleanList(file: File) = deleteAndRescan(this, file)
    fun processDuplicateFile(file: File) = deleteAndRescan(this, file)
    fun removeFile(file: File) = deleteAndRescan(this, file)
    fun deleteDuplicateFile(file: File) = deleteAndRescan(this, file)

    /**
     * The positive button of the back-press dialog (TypedHolder kind 22), whose text asks for all
     * files access in the settings: it opens them, and the result comes back as request 35.
     */
    fun deleteSelected() = requestAllFilesAccess(this, this, null)

    companion object {

        @JvmStatic
        fun bindResultsView(activity: DuplicateFilesActivity, listView: RecyclerView) = populateResults(activity, listView)

        @JvmStatic
        fun showLoadedState(activity: DuplicateFilesActivity) = loadScanAd(activity)

        // Same body as showLoadedState: it loads the scan ad and does not touch the list.
        @JvmStatic
        fun refreshList(activity: DuplicateFilesActivity) = loadScanAd(activity)

        // Loads into frameTwo, unlike onCreate, which uses the empty-state container. It only
        // loads when is_show_duplicate_scan_native is true.
        @JvmStatic
        fun loadScanAd(activity: DuplicateFilesActivity) {
            val application = NativeAdManager.application
            val remoteConfig = RemoteConfig.getInstance()
            val configKey = remoteConfig.getBoolean("is_show_duplicate_scan_native")
            if (configKey) {
                NativeAdManager.loadNativeAd(
                    activity,
                    AdConfigManager.DUP_SCAN_NATIVE_AD,
                    activity.binding.frameTwo,
                    AdLogCallback(3),
                    AdLogCallback(4)
                )
            }
        }

        // The key goes to the dispatcher that onCreate sets to UiUpdateLambda with the list view.
        // The activity argument is not read.
        @JvmStatic
        fun dispatchMessage(activity: DuplicateFilesActivity, key: String?) {
            val dupDispatcher = dispatcher
            if (dupDispatcher != null) {
                dupDispatcher.invoke(key)
            }
        }

        // An empty list still gets an adapter and the results views. It also starts the result
        // coroutine with the no-duplicates message, and the existing dialog and needsDialog are
        // left alone. A non-empty list dismisses the dialog, clears needsDialog and refreshes the
        // labels.
        @JvmStatic
        fun populateResults(activity: DuplicateFilesActivity, listView: RecyclerView) {
            if (activity.duplicateFiles.size > 0) {
                val myDialog = activity.dialog
                if (myDialog != null) {
                    myDialog.dismiss()
                }
                activity.needsDialog = false
                activity.updateSelectionLabels()
            } else {
                activity.startDuplicateScan(activity.getString(R.string.no_duplicate_files_found))
            }
            // Only the adapter matching gridMode is touched. A reused one gets a copy of
            // duplicateFiles, while a new one is built with the list itself.
            if (!activity.gridMode) {
                val adapter = activity.listAdapter
                if (adapter != null) {
                    adapter.duplicateFiles = ArrayList()
                    adapter.duplicateFiles!!.addAll(activity.duplicateFiles)
                    adapter.notifyDataSetChanged()
                } else {
                    activity.listAdapter = DuplicateAdapter(
                        activity.duplicateFiles,
                        activity,
                        DuplicateItemToggle(activity, 1),
                        0
                    )
                }
            } else {
                val adapter = activity.gridAdapter
                if (adapter != null) {
                    adapter.duplicateFiles = ArrayList()
                    adapter.duplicateFiles!!.addAll(activity.duplicateFiles)
                    adapter.notifyDataSetChanged()
                } else {
                    activity.gridAdapter = DuplicateAdapter(
                        activity.duplicateFiles,
                        activity,
                        DuplicateItemToggle(activity, 2),
                        1
                    )
                }
            }
            listView.setHasFixedSize(true)
            // A three-column manager is always created, but it is installed only in grid mode. The
            // span lookup set on it below therefore only affects the grid.
            val manager = GridLayoutManager(activity, 3)
            listView.setLayoutManager(if (activity.gridMode) manager else LinearLayoutManager(activity))
            listView.setItemAnimator(null)
            listView.setAdapter(if (activity.gridMode) activity.gridAdapter else activity.listAdapter)
            // The pager gets its own adapter over the same duplicateFiles object, so the list and
            // pager show the same items.
            val pagerAdapter = IntroPagerAdapter(activity, activity.duplicateFiles, null)
            val pager: ViewPager? = activity.viewPager
            if (pager != null) {
                pager.setAdapter(pagerAdapter)
            }
            manager.setSpanSizeLookup(DuplicateSizeSource(activity, 1))
            // Called last, so the results views appear only after the adapters and layout manager
            // are in place.
            activity.showResults()
        }

        // The scan runs only when the file existed and delete returned true. Passing the path to
        // MediaScannerConnection lets the media index drop the removed entry, and
        // MediaScanListener receives the completion callback.
        @JvmStatic
        fun deleteAndRescan(activity: DuplicateFilesActivity, oldFile: File) {
            if (oldFile.exists() && oldFile.delete()) {
                val path = oldFile.path
                if (path != null) {
                    MediaScannerConnection.scanFile(
                        activity,
                        arrayOf(path),
                        null,
                        MediaScanListener(0)
                    )
                }
            }
            oldFile.delete()
        }
    }
}
