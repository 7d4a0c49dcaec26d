/*
 * Lists the installed apps in a checkable list, lets the user pick some or all of them, and
 * uninstalls the picked ones one at a time through the system uninstall screen. onCreate sets up
 * the view binding, ads and click listeners, then starts a background loader that fills allApps.
 * buildAppInfo builds each row and starts its own coroutine to fill in the row's size.
 * onAppChecked and the select-all row keep selectedApps, the select-all box and the uninstall
 * button in step. The uninstall chain walks selectedApps by resultIndex: onActivityResult advances
 * the index and calls uninstallNextApp, which launches the next uninstall or, past the end, shows
 * the summary. Leaving goes through showExitPrompt, which either shows the exit dialog or reports
 * progress and calls exitToMain.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main

import app.adapters.MenuAdapter
import ads2.NativeAdManager
import callbacks.DialogActionCallback
import app.binding.AppManagerBinding
import app.ui.handlers.AppListLoader
import app.ui.handlers.AppManagerAnimatorListener
import handlers.AppManagerEventHandler
import app.ui.handlers.AppSizeCoroutine2
import app.ui.handlers.InstalledAppsScanner
import app.ui.handlers.PackageSizeObserver
import helpers.adCloseListener
import helpers.configureStatusBar
import helpers.eventSink
import helpers.hasStorageAccess
import helpers.hasUsageStatsAccess
import helpers.initAdManager
import helpers.isDarkMode
import helpers.isPreferenceEnabled
import helpers.isUsageStatsGranted
import helpers.logEvent
import helpers.logFirebaseEvent
import helpers.rewardState
import helpers.setLightStatusBar
import helpers.shouldAllowShortAction
import helpers.showCustomDialog
import listeners.SelectAllCheckedListener
import app.dispatch.AppNavigator
import app.dispatch.TypedHolder
import android.content.pm.IPackageStatsObserver
import permissions.PermissionDialogCallback
import prefs.PrefsManager
import remoteconfig.RemoteConfig
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelAppInfo
import com.hm.admanagerx.AdConfigManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.view.View
import android.view.WindowManager
import java.lang.reflect.Method
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class AppManagerActivity : AppCompatActivity(), View.OnClickListener {
    // region ==================== Constants ====================
    companion object {
        /**
         * Request code for every uninstall intent; onActivityResult ignores results that carry any
         * other code.
         */
        const val DEFAULT_CODE = 1
        /**
         * Tag passed to adCloseListener together with the progress percentage when showExitPrompt
         * leaves without a dialog.
         */
        const val DELAYED_AD_STATUS = "AppsManagerUrgent"
        const val EVENT_FINISH_CLICK = "first_app_manager_finish_click"
        const val EVENT_SCREEN_SHOW = "first_app_manager_scr_show"
        const val EVENT_APPS_MANAGER_START = "apps_manager_process_start"
        /**
         * Preferences key read by the junk-cleaner branch of onClick: when it is true and storage
         * access is missing, a permission dialog is shown; it is written false once access exists.
         */
        const val DIALOG_DIALMETACL_PERMISSION = "JUKNKDONOTASKPERMISSION"
        /**
         * Passed as animationIn to the exit dialog only; the other dialogs pass null.
         */
        const val DIALOG_ANIMATION_IN = "pop"

        /** Read by the uninstall dialog (TypedHolder kind 21) when it starts an uninstall. */
        var uninstallCounter = 0
    }

    // region ==================== Properties ====================
    lateinit var binding: AppManagerBinding

    /**
     * Both references are set to this in onCreate and cleared in onDestroy. Most methods reach the
     * activity through them with ?.let, so those calls do nothing after destruction.
     */
    var currentActivity: AppManagerActivity? = null
    @JvmField
    var contextActivity: AppManagerActivity? = null

    /**
     * The background app-loading coroutine. It is cancelled before a new one starts, when leaving
     * through showExitPrompt's direct path, and in onDestroy.
     */
    var loadJob: Job? = null
    /**
     * Main-looper handler used to post the delayed list-ad load. onDestroy removes its callbacks
     * and sets it to null, so later posts through handler?.apply are skipped.
     */
    var handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * allApps is the list the adapter draws; the adapter's source is this same instance, so
     * changes here show after a notify.
     */
    val allApps = ArrayList<DBModelAppInfo>()
    /**
     * Checked apps in the order they were checked; the uninstall chain indexes into this list by
     * resultIndex.
     */
    val selectedApps = ArrayList<DBModelAppInfo>()
    val pendingApps = ArrayList<DBModelAppInfo>()

    /**
     * Created in onCreate and set to null in onDestroy; every use goes through ?. so the calls are
     * skipped outside that span.
     */
    var appListAdapter: MenuAdapter? = null
    @JvmField
    var dialog: Dialog? = null

    /**
     * Outcome of the latest uninstall screen, set by onActivityResult just before each
     * uninstallNextApp call; it also picks which summary is shown at the end.
     */
    var lastUninstallOk = false
    var totalStorageText: String? = null
    /**
     * uninstallNextApp adds an entry each time it runs after a non-OK step; only the number of
     * entries is used, for the "done/total" text.
     */
    val skippedIndices = mutableListOf<Int>()

    /**
     * Reduced by the sizes of the apps found removed at the end of the chain. With totalSize it
     * gives the percentage sent to adCloseListener, e.g. 30 of 120 gives 30 * 100 / 120 = 25.
     */
    @JvmField
    var scannedSize = 0L
    @JvmField
    var totalSize = 0L
    /**
     * Position in selectedApps of the next app to uninstall. prepareUninstall sets it to 0, and
     * onActivityResult adds 1 on each handled result.
     */
    var resultIndex = 0
    /**
     * Filled by readTotalStorage; it stays 0 if StatFs throws.
     */
    var totalStorageBytes: Long = 0

    /**
     * Decided once in onCreate. It picks the scan animation and the status bar reset in onDestroy,
     * and sets the uninstall card colours when nothing is selected.
     */
    var nightMode: Boolean = false
    /**
     * Keeps the feature animation to one start per activity instance, however many times onResume
     * runs.
     */
    var resumeAnimationStarted = false
    /**
     * Set to true in both branches of onCreate. While it is true, showExitPrompt shows the exit
     * dialog instead of leaving directly.
     */
    var exitDialogEnabled: Boolean = false
    var comingFrom: String = ""

    var hasPendingLoad = false
    /**
     * startTime is set in onCreate and endTime in exitToMain; their difference is compared with
     * minAdIntervalMillis.
     */
    var startTime: Long = 0L
    var endTime: Long = 0L
    /**
     * A stay longer than 5000 ms makes exitToMain call rewardState with true, but only on the path
     * where the theme flag is not set.
     */
    val minAdIntervalMillis: Long = 5_000L
    // endregion

    // region ==================== Initialization ====================
    override fun attachBaseContext(base: Context) {
        // Wraps the base context with the app's locale before the activity uses it, so every
        // getString in this class resolves in the chosen language.
        super.attachBaseContext(
            MainApplication.localeHelper.setLocale(base)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: every later step touches binding, and onDestroy checks isInitialized in
        // case this line was never reached.
        binding = AppManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        currentActivity = this;contextActivity = this

        startTime = System.currentTimeMillis()
        if (intent.extras != null) {
            // If extras exist but this key is absent, getStringExtra returns null and comingFrom
            // stays empty, so the screen-show event is not logged.
            comingFrom = intent?.getStringExtra("ComingFroms") ?: ""
        }
        // Log the screen start event
        contextActivity?.let {
            // Logged on every creation, unlike EVENT_SCREEN_SHOW below, which needs a non-empty
            // comingFrom.
            logFirebaseEvent(it, EVENT_APPS_MANAGER_START)

            // When the preference is on, the ad layout is hidden. Otherwise the scan native ad is
            // requested, which is still subject to its remote-config flag.
            if (!isPreferenceEnabled(it)) {
                loadScanNativeAd()
            } else {
                binding.navMenu.adLayout.visibility = View.GONE
            }
        }

        if (comingFrom.isNotEmpty()) {
            logEvent(this, EVENT_SCREEN_SHOW, "")
        }

        binding.headerLayout.visibility = View.GONE
        nightMode = isDarkMode(contextActivity)
        applyStatusBarColor(R.color.theme)

        // Both branches call setLightStatusBar with false; only the Lottie scan animation differs
        // between dark and light mode.
        if (nightMode) {
            binding.scanAnimation.setAnimation(R.raw.security_scanner_dark)
            currentActivity?.window?.let {
                setLightStatusBar(it, false)
            }
        } else {
            binding.scanAnimation.setAnimation(R.raw.security_scanner)
            currentActivity?.window?.let {
                setLightStatusBar(it, false)
            }
        }

        binding.toolbar.titleText.text = getString(R.string.lbl_app_manager)
        binding.navMenu.appManagerCard.visibility = View.GONE
        binding.navMenu.appManagerDivider.visibility = View.GONE

        currentActivity?.let { activity ->
            hasUsageStatsAccess(activity)
            // The adapter reports row checks back to this activity through checkedItem and draws
            // allApps directly. isUpdating is the flag that selectionMode exposes, so check boxes
            // show from the start.
            appListAdapter = MenuAdapter().apply {
                items =activity
                checkedItem = this@AppManagerActivity
                source =allApps
                isUpdating = true
            }
            binding.appsRecyclerView.layoutManager = LinearLayoutManager(activity)
            binding.appsRecyclerView.adapter = appListAdapter
        }

        // Set click listeners
        binding.navMenu.batteryButton.setOnClickListener(this)
        binding.navMenu.junkCleanerButton.setOnClickListener(this)
        binding.navMenu.appManagerButton.setOnClickListener(this)
        binding.navMenu.settingsButton.setOnClickListener(this)
        binding.toolbar.backButton.setOnClickListener(this)
        binding.uninstallText.setOnClickListener(this)
        binding.uninstallLayout.setOnClickListener(this)
        binding.selectAllLayout.setOnClickListener(this)
        binding.navMenu.duplicateFilesButton.setOnClickListener(this)
        binding.navMenu.duplicateFilesLayout.setOnClickListener(this)
        binding.navMenu.whatsAppCleanerButton.setOnClickListener(this)
        binding.navMenu.whatsAppCleanerLayout.setOnClickListener(this)

        // The same listener class serves both animations, with 0 for the scan animation and 1 for
        // the result animation; each instance holds this activity.
        binding.scanAnimation.addAnimatorListener(AppManagerAnimatorListener(this, 0))
        binding.resultAnimation.addAnimatorListener(AppManagerAnimatorListener(this, 1))

        // Global hook bound to this activity; onDestroy sets it back to null so the global does
        // not keep a finished activity.
        eventSink = AppManagerEventHandler(this, 1)

        currentActivity?.let { initAdManager(this) }


        // Below API 26, InstalledAppsScanner.scan fills the list. From API 26 on, AppListLoader is
        // invoked with the coroutine scope after scannedSize is reset. Both run on Dispatchers.IO
        // in a fresh scope that is not tied to the lifecycle, which is why loadJob is kept for
        // cancelling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            exitDialogEnabled =true
            loadJob?.cancel()
            loadJob = CoroutineScope(Dispatchers.IO).launch { InstalledAppsScanner(this@AppManagerActivity).scan() }
        } else {
            exitDialogEnabled =true
            scannedSize = 0L
            loadJob?.cancel()
            loadJob = CoroutineScope(Dispatchers.IO).launch { AppListLoader(this@AppManagerActivity)(this) }
        }

        binding.selectAllCheckBox.setOnCheckedChangeListener(
            SelectAllCheckedListener(this, 1)
        )
    }
    // endregion

    // region ==================== Lifecycle ====================
    override fun onDestroy() {
        // If onCreate failed before inflation, touching binding would throw
        // UninitializedPropertyAccessException, so the view cleanup runs only after inflation.
        if (::binding.isInitialized) {
            binding.scanAnimation.removeAllAnimatorListeners()
            binding.resultAnimation.removeAllAnimatorListeners()
            // Removes the native ad views from their containers before the activity goes away.
            binding.scanAdContainer.removeAllViews()
            binding.listAdContainer.removeAllViews()
            binding.navMenu.bottomAdContainer.removeAllViews()
            dialog?.dismiss()
            allApps.clear()
        }

        // Resets the status bar style on the way out, passing true in light mode and false in dark
        // mode.
        currentActivity?.let {
            if (nightMode) configureStatusBar(false, it)
            else configureStatusBar(true, it)
        }

        // Cancelling the loader and removing pending handler callbacks stops the IO work and the
        // delayed loadAmListAd from touching this activity after it is destroyed.
        loadJob?.cancel()
        loadJob = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
        totalStorageText = null

        appListAdapter = null
        dialog = null

        allApps.clear()
        pendingApps.clear()
        selectedApps.clear()

        eventSink = null
        contextActivity = null
        currentActivity = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Starts the feature animation only when its layout is visible; the flag stops repeat
        // starts on later resumes.
        if (binding.navMenu.featureLayout.visibility == View.VISIBLE && !resumeAnimationStarted) {
            resumeAnimationStarted = true
            binding.navMenu.featureAnimation.playAnimation()
        }
    }
    // endregion

    // region ==================== Storage & Utils ====================
    fun readTotalStorage() {
        try {
            // blockCount is an Int, but blockSize is widened to Long first, so the product is a
            // Long. For example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000, which would
            // not fit in an Int.
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            totalStorageBytes = stat.blockCount * stat.blockSize.toLong()
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is drawn at its intrinsic
     * size into a new ARGB_8888 bitmap. Drawables with no intrinsic size, which report -1 like a
     * ColorDrawable, give null.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        if(drawable is BitmapDrawable) return drawable.bitmap
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        if(w<=0 || h<=0) return null
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)?: return null
        val canvas = Canvas(bmp)
        // Sets the bounds to the whole canvas so the drawable fills the new bitmap exactly.
        drawable.setBounds(0,0,canvas.width,canvas.height)
        drawable.draw(canvas)
        return bmp
    }
    // endregion

    // region ==================== Ad Management ====================
    fun loadScanNativeAd() {
        // Runs only when the remote-config flag is on; the ad goes into the scan container shown
        // during the scan.
        if (!RemoteConfig.getInstance().getBoolean("is_show_am_scan_native")) return
        NativeAdManager.loadNativeAd(
            activity = this,
            adKey = AdConfigManager.AM_SCAN_NATIVE_AD,
            container = binding.scanAdContainer,
            showShimmer = {},
            hideShimmer = {}
        )
    }

    /**
     * Posted 100 ms after the uninstall button is tapped. It hides the scan ad container and loads
     * the list ad into its own container, again gated by remote config.
     */
    fun loadAmListAd() {
        if (!RemoteConfig.getInstance().getBoolean("is_show_am_list_native")) return
        binding.scanAdContainer.visibility = View.GONE
        NativeAdManager.loadNativeAd(
            activity = this,
            adKey = AdConfigManager.AM_LIST_NATIVE_AD,
            container = binding.listAdContainer,
            showShimmer = {},
            hideShimmer = {}
        )
    }
    // endregion

    // region ==================== AppItem Management ====================
    fun buildAppInfo(activity: Activity, appSettings: PackageInfo): DBModelAppInfo {
        val settings = DBModelAppInfo().apply {
            val pm = currentActivity?.packageManager

            // The icon goes through drawableToBitmap and is then scaled to a new 70x70 bitmap. If
            // the conversion gives null or an empty bitmap, bitmapAppIcon is left unset.
            appSettings.applicationInfo.loadIcon(pm)?.let { drawable ->
                val original = drawableToBitmap(drawable)
                bitmapAppIcon?.recycle()
                if (original != null && original.width > 0 && original.height > 0) {
                    bitmapAppIcon = Bitmap.createScaledBitmap(original, 70, 70, true)
                }
            }

            uid = appSettings.applicationInfo.uid
            // An app counts as a user app when FLAG_SYSTEM is clear, and as in ROM when
            // FLAG_EXTERNAL_STORAGE is clear. A system app kept on internal storage is therefore
            // isUserApp false and isInRom true.
            isUserApp = ((appSettings.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM)==0)
            isInRom = !((appSettings.applicationInfo.flags and ApplicationInfo.FLAG_EXTERNAL_STORAGE)!=0)
            // appName stays null when no PackageManager is available, which happens after the
            // activity references are cleared.
            appName = pm?.let { appSettings.applicationInfo.loadLabel(it).toString() }
            packname = appSettings.packageName
            version = appSettings.versionName

            // Package size is filled in asynchronously
            CoroutineScope(Dispatchers.IO).launch { AppSizeCoroutine2(this@AppManagerActivity, appSettings, this@apply)() }
        }
        return settings
    }

    /**
     * Suspends until the continuation is resumed. It looks up the hidden getPackageSizeInfo method
     * by name and parameter types and hands it a PackageSizeObserver that holds the continuation,
     * so the size arrives through that observer. It returns 0 when usage-stats access is missing.
     */
    suspend fun queryPackageSize(packName: String): Long =
        suspendCancellableCoroutine { cont ->
            try {
                val packageManager = currentActivity?.packageManager
                var getPackageSizeInfoMethod: Method? = null

                val activity = contextActivity
                if (activity != null && isUsageStatsGranted(activity)) {
                    getPackageSizeInfoMethod =
                        packageManager?.javaClass?.getMethod(
                            "getPackageSizeInfo",
                            String::class.java,
                            IPackageStatsObserver::class.java
                        )
                    getPackageSizeInfoMethod?.invoke(
                        packageManager,
                        packName,
                        PackageSizeObserver(cont)
                    )
                } else {
                    cont.resume(0L)
                }
            } catch (e: Exception) {
                // Any failure in the reflective lookup or call, such as NoSuchMethodException,
                // gives a size of 0 instead of throwing.
                cont.resume(0L)
            }
        }
    // endregion

    // region ==================== AppToggle/Select all Management ====================
    fun onAppChecked(pos: Int, info: DBModelAppInfo) {
        // Positions below 0 or past the end of allApps are ignored, so a stale callback from a
        // changed list does nothing.
        if (pos <= -1 || pos >= allApps.size) return
        allApps[pos].let {
            // The stored row takes the new checked state. selectedApps gains or loses the passed
            // object info, not allApps[pos].
            it.isChecked = info.isChecked
            if (info.isChecked) {
                selectedApps.add(info);info.pkgSize
            } else if (selectedApps.isNotEmpty() && selectedApps.contains(info)) {
                selectedApps.remove(info);info.pkgSize
            }
            // Unchecking any row clears the select-all box. Otherwise the loop stops at the first
            // unchecked app. For example, with states true, true, false it stops at the third and
            // leaves the box alone. An empty allApps also leaves it unchanged.
            if (binding.selectAllCheckBox.isChecked && !info.isChecked) {
                binding.selectAllCheckBox.isChecked = info.isChecked
            } else {
                var isAllChecked = false
                for (app in allApps) {
                    isAllChecked = app.isChecked
                    if (!isAllChecked) break
                }
                if (isAllChecked) binding.selectAllCheckBox.isChecked = true
            }

            // The count text and the button label follow selectedApps; the styling below then
            // switches on whether the selection is empty.
            binding.selectedCountText.text = selectedApps.size.toString()
            binding.uninstallText.text = "${getString(R.string.lbl_uninstall)} (${selectedApps.size})"
            if (selectedApps.size <= 0) {
                binding.uninstallText.text = getString(R.string.lbl_uninstall)
                binding.uninstallAnimation.visibility = View.GONE
                binding.uninstallAnimation.pauseAnimation()
                if (nightMode) {
                    binding.uninstallCard.setCardBackgroundColor(Color.parseColor("#23273d"))
                    binding.uninstallText.setTextColor(Color.WHITE)
                } else {
                    binding.uninstallCard.setCardBackgroundColor(Color.parseColor("#edf1f6"))
                    binding.uninstallText.setTextColor(Color.BLACK)
                }
            } else {
                binding.uninstallText.text = "${getString(R.string.lbl_uninstall)} (${selectedApps.size})"
                binding.uninstallText.setTextColor(Color.WHITE)
                binding.uninstallAnimation.visibility = View.VISIBLE
                binding.uninstallAnimation.playAnimation()
                binding.uninstallCard.setCardBackgroundColor(Color.parseColor("#0f7fff"))
            }
        }
    }

    // endregion

    // region ==================== Uninstall Logic ====================
    fun uninstallNextApp() {
        // When the step before this call was not RESULT_OK, the current resultIndex is recorded in
        // skippedIndices.
        if (!lastUninstallOk) skippedIndices.add(resultIndex)
        contextActivity?.let {
            // There are three outcomes. If apps remain, the next uninstall is launched. At the
            // end, a last result of OK shows the success summary, and any other last result shows
            // the error summary. For example, with three apps whose results come back OK,
            // CANCELED, OK, the CANCELED step adds one entry; if no other entry was recorded, the
            // text reads 2/3 and the success branch runs.
            if (selectedApps.size > resultIndex) {
                val selectedApp = selectedApps[resultIndex]
                val packname = selectedApp.packname
                // EXTRA_RETURN_RESULT makes the system uninstall screen report its outcome as the
                // result code that onActivityResult receives.
                val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE).apply {
                    data = Uri.parse("package:$packname")
                    putExtra(Intent.EXTRA_RETURN_RESULT, true)
                }
                (PrefsManager.instance ?: PrefsManager(it).also { prefs -> PrefsManager.instance = prefs })
                    .putBoolean("isOutside",true)
                startActivityForResult(intent,DEFAULT_CODE)
                selectedApp.pkgSize
            } else if (lastUninstallOk) {
                // Success summary: it replays the scan animation and shows how many selected apps
                // were not recorded as skipped.
                binding.scanAnimation.playAnimation()
                binding.uninstalledCountText.text = "${selectedApps.size - skippedIndices.size}/${selectedApps.size}"
                // Subtracts the size of each selected app that is no longer installed. pkgSize holds
                // whatever AppSizeCoroutine2 had written by this point.
                selectedApps.filter { isPackageRemoved(it) }.sumOf { it.pkgSize }.let { scannedSize -= it }
                binding.navMenu.resultMessageText.text = getString(R.string.junk_scan_complete_msg)
            } else {
                binding.uninstalledCountText.text = "${selectedApps.size - skippedIndices.size}/${selectedApps.size}"
                selectedApps.sumOf { it.pkgSize }.let {  }
                binding.navMenu.resultMessageText.text = getString(R.string.dbv_lbl_error_in_uninstall)
                binding.scanAnimation.playAnimation()
            }
        }
    }
    // endregion

    // region ==================== Lifecycle ====================
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (currentActivity == null) return

        // Only the three listed result codes go on with the chain. Any other code leaves
        // resultIndex unchanged and launches nothing further.
        if (requestCode == DEFAULT_CODE) {
            when (resultCode) {
                RESULT_OK -> {
                    resultIndex++;lastUninstallOk = true;uninstallNextApp()
                }

                RESULT_CANCELED -> {
                    resultIndex++;lastUninstallOk = false;uninstallNextApp()
                }

                // RESULT_FIRST_USER is handled like a cancel: the step counts as failed and the
                // chain moves on to the next app.
                RESULT_FIRST_USER -> {
                    resultIndex++;lastUninstallOk = false;uninstallNextApp()
                }
            }
        }
    }

    /**
     * Back goes through the same exit checks as the toolbar back button.
     */
    override fun onBackPressed() = showExitPrompt()
    // endregion

    // region ==================== UI Management ====================
    override fun onClick(v: View) {
        // Each branch matches the clicked view by reference against the binding's views, so one
        // listener serves every button.
        when {
            v == binding.navMenu.settingsButton -> {
                AppNavigator.openScreen(this,"settings", null)
            }

            v == binding.uninstallText || v == binding.uninstallLayout -> {
                // Runs only when the short-action gate allows it and something is selected. The
                // loading layout shown here also makes showExitPrompt return early while it stays
                // visible.
                if (shouldAllowShortAction() && selectedApps.isNotEmpty()) {
                    if (comingFrom.isNotEmpty()) {
                        logEvent(this, EVENT_FINISH_CLICK, "")
                    }
                    binding.loadingLayout.visibility = View.VISIBLE
                    binding.uninstallAnimation.pauseAnimation();binding.uninstallAnimation.visibility = View.GONE
                    currentActivity?.let {
                        // Removing pending callbacks first means repeated taps leave only one
                        // list-ad load, posted 100 ms later.
                        handler?.apply {
                            removeCallbacksAndMessages(null)
                            postDelayed({ loadAmListAd() }, 100L)
                        }
                        // Confirming starts the uninstall chain (TypedHolder kind 21): the first
                        // app there, each next one from onActivityResult through uninstallNextApp.
                        dialog = showCustomDialog(
                            activity = it,
                            message = getString(R.string.am_uninstall_confirm_msg),
                            positiveText = getString(R.string.lbl_uninstall),
                            negativeText = null,
                            1,
                            titleText = getString(R.string.lbl_uninstall),
                            callback = TypedHolder(this, 21),
                            animationIn = null
                        )
                    }
                }
            }

            v == binding.selectAllLayout -> {
                // Clearing first lets the select branch use addAll without putting duplicates into
                // selectedApps.
                selectedApps.clear()
                if (binding.selectAllCheckBox.isChecked) {
                    // Uncheck branch: the label set here is replaced further down by the plain
                    // label, because selectedApps is now empty.
                    allApps.forEach { it.isChecked = false }
                    binding.selectAllCheckBox.isChecked = false
                    binding.uninstallText.text = "${getString(R.string.lbl_uninstall)} (${allApps.size})"
                } else {
                    allApps.forEach { it.isChecked = true;it.pkgSize }
                    binding.selectAllCheckBox.isChecked = true;selectedApps.addAll(allApps)
                }
                binding.selectedCountText.text = selectedApps.size.toString()
                // The whole list is redrawn because every row's checked state may have changed;
                // isUpdating stays on so the check boxes remain visible.
                appListAdapter?.let {
                    it.source = allApps;it.isUpdating = true
                    it.notifyDataSetChanged()
                }
                if (selectedApps.size <= 0) {
                    binding.uninstallText.text = getString(R.string.lbl_uninstall)
                    binding.uninstallAnimation.visibility = View.GONE
                    binding.uninstallAnimation.pauseAnimation()
                    if (nightMode) {
                        binding.uninstallCard.setCardBackgroundColor(Color.parseColor("#23273d"))
                        binding.uninstallText.setTextColor(Color.WHITE)
                    } else {
                        binding.uninstallCard.setCardBackgroundColor(Color.parseColor("#edf1f6"))
                        binding.uninstallText.setTextColor(Color.BLACK)
                    }
                } else {
                    binding.uninstallText.text = "${getString(R.string.lbl_uninstall)}( ${selectedApps.size} )"
                    binding.uninstallText.setTextColor(Color.WHITE)
                    binding.uninstallAnimation.visibility = View.VISIBLE
                    binding.uninstallAnimation.playAnimation()
                    binding.uninstallCard.setCardBackgroundColor(Color.parseColor("#0f7fff"))
                }
            }

            v == binding.toolbar.backButton -> {
                showExitPrompt()
            }

            v == binding.navMenu.junkCleanerButton -> {
                currentActivity?.let {
                    // On API 30 and up the junk cleaner opens directly. Below that, with storage
                    // access, the flag is cleared and the screen opens. Without access, the
                    // permission dialog appears only when the flag is true; otherwise the screen
                    // opens anyway.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        startActivity(Intent(currentActivity, ZenbeBexActivity::class.java))
                        finish()
                    } else {
                        if (hasStorageAccess(it)) {
                            (PrefsManager.instance ?: PrefsManager(it).also { prefs -> PrefsManager.instance = prefs })
                                .putBoolean(DIALOG_DIALMETACL_PERMISSION, false)
                            startActivity(Intent(currentActivity, ZenbeBexActivity::class.java))
                            finish()
                        } else {
                            val prefsManager =
                                PrefsManager.instance ?: PrefsManager(it).also { prefs -> PrefsManager.instance = prefs }
                            if (prefsManager.getBoolean(DIALOG_DIALMETACL_PERMISSION)) {
                                dialog = showCustomDialog(
                                    activity = it,
                                    message = getString(R.string.dialog_junk_msg),
                                    positiveText = getString(R.string.lbl_grant),
                                    negativeText = getString(R.string.lbl_cancel),
                                    0,
                                    titleText = getString(R.string.permission_required),
                                    callback = PermissionDialogCallback(this, 24),
                                    animationIn = null
                                )
                            } else {
                                startActivity(
                                    Intent(
                                        currentActivity,
                                        ZenbeBexActivity::class.java
                                    )
                                )
                                finish()
                            }
                        }
                    }

                }
            }

            // Each navigation button starts its screen and finishes this one. The app-manager
            // button therefore replaces this screen with a fresh instance.
            v == binding.navMenu.batteryButton -> {
                startActivity(Intent(currentActivity, BatteryManagementActivity::class.java))
                finish()
            }

            v == binding.navMenu.appManagerButton -> {
                startActivity(Intent(currentActivity, AppManagerActivity::class.java))
                finish()
            }

            v == binding.navMenu.duplicateFilesButton || v == binding.navMenu.duplicateFilesLayout -> {
                startActivity(Intent(currentActivity, DuplicateFilesActivity::class.java))
                finish()
            }

            v == binding.navMenu.whatsAppCleanerButton || v == binding.navMenu.whatsAppCleanerLayout -> {
                startActivity(Intent(currentActivity, WtsAppCleanerActivity::class.java))
                finish()
            }
        }

    }

    fun showExitPrompt() {
        // Leaving is blocked while the loading layout is visible or a dialog is already showing.
        if (binding.loadingLayout.visibility != View.GONE || dialog?.isShowing == true) return

        when {
            exitDialogEnabled -> {
                currentActivity?.let { activity ->
                    val message = getString(R.string.appcleaner_exit_msg)
                    val positiveText = getString(R.string.dialog_junk_exit)
                    val negativeText = getString(R.string.dialog_junk_okay)
                    val titleText = getString(R.string.dialog_junk_exit1)
                    val callback = DialogActionCallback(this, 23)
                    dialog = showCustomDialog(
                        activity = activity,
                        message = message,
                        positiveText = positiveText,
                        negativeText = negativeText,
                        3,
                        titleText = titleText,
                        callback = callback,
                        animationIn = DIALOG_ANIMATION_IN,
                    )
                }
            }

            // Direct exit: the loader is cancelled and the progress is reported as a whole
            // percentage before leaving. A totalSize of 0 reports 0 instead of dividing by zero.
            dialog?.isShowing != true -> {
                loadJob?.cancel()
                adCloseListener?.invoke(
                    0,
                    if (totalSize > 0) (scannedSize * 100 / totalSize).toInt() else 0,
                    DELAYED_AD_STATUS
                )
                if (currentActivity != null) {
                    exitToMain()
                }
            }
        }
    }

    fun exitToMain() {
        // If the application's themeApplied is true, MainActivity is opened. Otherwise the time on
        // screen decides the reward call, for example 7000 ms > 5000 ms fires it, while exactly
        // 5000 ms does not.
        endTime = System.currentTimeMillis()
        if ((application as MainApplication).themeApplied == true) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            val duration = endTime - startTime
            if (duration > minAdIntervalMillis) {
                rewardState?.invoke(true)
            }
            finish()
        }
    }

    fun applyStatusBarColor(colorRes: Int) {
        contextActivity?.let { context ->
            binding.toolbar.toolbarLayout.setBackgroundColor(ContextCompat.getColor(context, colorRes))
            currentActivity?.window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                setStatusBarColor(ContextCompat.getColor(context, colorRes))
            }
        }
    }
    // endregion

    // region ==================== Members the helpers use ====================
    val hostActivity: Activity? get() = currentActivity
    /**
     * Both getters return null once onDestroy has cleared currentActivity.
     */
    val activity: Activity? get() = currentActivity
    /**
     * Read-only view of the same allApps instance, so it reflects later changes to the list.
     */
    val appList: List<DBModelAppInfo> get() = allApps
    var showRating = false

    /** The apps that the uninstall chain goes through, in order. */
    val uninstallQueue = ArrayList<DBModelAppInfo>()

    /** The list's selection mode: while it is on, each row shows its check box. */
    var selectionMode: Boolean
        get() = appListAdapter?.isUpdating == true
        set(value) {
            // Does nothing while the adapter is null, which is before onCreate builds it and after
            // onDestroy clears it.
            appListAdapter?.isUpdating = value
        }

    /** The position in selectedApps of the app that is being uninstalled. */
    val uninstallIndex: Int get() = resultIndex

    /** Starts a new uninstall chain at the first selected app. */
    fun prepareUninstall() {
        // Only the position and the skipped list are reset; lastUninstallOk, the selection and
        // scannedSize keep their values.
        resultIndex = 0
        skippedIndices.clear()
    }

    /**
     * Same as applyStatusBarColor under the name the helpers call.
     */
    fun applyStatusColor(colorRes: Int) = applyStatusBarColor(colorRes)

    private fun isPackageRemoved(app: DBModelAppInfo): Boolean {
        // An app with no package name is never counted as removed. Otherwise getPackageInfo throws
        // for a package that is not installed, and runCatching turns that throw into a true
        // result.
        val name = app.packname ?: return false
        return runCatching { packageManager.getPackageInfo(name, 0) }.isFailure
    }
    // endregion
}
