/*
 * Runs the app's home screen inside a navigation drawer. onCreate inflates and binds the layout,
 * publishes the shared PrefsManager, asks for permissions, loads the native ad and redraws any
 * saved junk result. It then wires every card, toolbar icon and drawer row to the single onClick
 * dispatcher. Longer work runs on coroutines, and handlers bound to this activity are placed in
 * static AppUtilsKt callback slots, which onDestroy clears again. A back press goes through
 * onBackPressed and handleExit, which pop fragments, close the drawer, offer a rating dialog, or
 * exit only on a second press within two seconds.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main

import ads2.ActionCallback
import ads.AdsManager
import ads2.LiveDataObserver
import android.Manifest
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import callbacks.TaskCallback
import clicks.ClickAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.ump.ConsentInformation
import com.google.firebase.analytics.FirebaseAnalytics
import com.hm.admanagerx.AdConfigManager
import com.nined.fcm.services.FcmFireBaseMessagingService
import com.milavia.aftercall.configuration.ACDefaultConfiguration
import com.milavia.aftercall.configuration.logger.ACLoggerLevel
import com.milavia.aftercall.configuration.models.ACAdsConfiguration
import com.milavia.aftercall.configuration.models.ACEnvironment
import com.milavia.aftercall.configuration.models.ACNavigationConfiguration
import com.willy.ratingbar.ScaleRatingBar
import config.RemoteConfig
import app.binding.DrawerPanelBinding
import navigation.DrawerCallback
import factories.ActionLambda
import globals.AppGlobals
import app.paywall.UiUpdateLambda
import helpers.AppHelper
import app.ui.handlers.ActivityActionHandler
import app.ui.handlers.AdLogCallback
import app.ui.handlers.ClearDatabaseTask
import app.ui.handlers.ContactDetailReceiver
import app.ui.handlers.CounterTextUpdater
import app.ui.handlers.LanguageOrStatusBarHandler
import app.ui.handlers.MainDialogClickListener
import app.ui.handlers.MainDialogListener
import app.ui.handlers.MainFragmentCallbacks
import app.ui.handlers.MainProgressUpdater
import app.ui.handlers.MainToggleHandler
import app.ui.handlers.MemoryUsageTask
import app.ui.handlers.PermissionResultCallback
import app.ui.handlers.RatingBarSetter
import app.ui.handlers.RatingDialogState
import app.ui.handlers.RatingStarRunnable
import app.ui.handlers.RatingSubmitClickListener
import app.ui.handlers.RatingSubmitListener
import app.ui.handlers.StorageInfoLoader
import app.ui.handlers.ThemeModeClickListener
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.fragments.PermsFragment
import prefs.PrefsManager
import rating.RatingChangeListener
import app.ads.TimedRunnable
import tasks.ScopedTask
import app.helpers.AppUtilsKt
import app.helpers.ConsentManager
import widgets.RatingBarView
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

/**
 * Implements View.OnClickListener itself, so every view registered in onCreate reports to the one
 * onClick, which tells the views apart by reference identity against binding fields.
 */
class MainActivity : AppCompatActivity(), View.OnClickListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned as the first step of onCreate; any read before that, for example from a callback
     * fired earlier, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DrawerPanelBinding

    /** The same binding, for the handlers that ask for it by call. */
    fun binding(): DrawerPanelBinding = binding
    /**
     * Set in onCreate to PrefsManager.instance, creating and publishing it when none exists. It is
     * nullable, so every read goes through a safe call and yields null, not a crash, while it is
     * unset.
     */
    @JvmField var prefs: PrefsManager? = null
    /**
     * Time in milliseconds of the last press that reached the exit branch of handleExit; 0 until
     * then, so the first press can never exit.
     */
    private var lastBackPressTime = 0L
    /**
     * Double-press window: a press at 5000 ms followed by one at 6500 ms exits, since 5000 + 2000
     * > 6500, while a second press at 7200 ms only shows the toast again.
     */
    private val backPressIntervalMs = 2000
    /**
     * Filesystem statistics for the data partition, built in onCreate from iPath's path.
     */
    private var storageStats: StatFs? = null
    /**
     * Set in onCreate to Environment.getDataDirectory() just before storageStats is created from
     * it.
     */
    lateinit var iPath: File
    /**
     * Exit rating dialog built by handleExit; onPause dismisses it, and handleExit dismisses any
     * earlier one before building a new one.
     */
    @JvmField var ratingDialog: Dialog? = null
    /**
     * Drawer Rate Us dialog, replaced by a new instance on every Rate Us click.
     */
    @JvmField var rateUsDialog: Dialog? = null
    /**
     * Theme picker dialog, rebuilt from scratch on every Themes click.
     */
    @JvmField var themeDialog: Dialog? = null

    /**
     * Holds AppUtilsKt.isToggleEnabled(this) as read in onCreate; it sets the drawer's service
     * switch and picks the argument passed to setServiceState.
     */
    private var hasOverlayPermission = false

    /**
     * Configured only in initAfterCall, and only after overlay drawing is allowed.
     */
    private val acConfiguration = ACDefaultConfiguration()

    /**
     * Kotlin lazy runs the wrapped ActionLambda once, on the first read of value, which onCreate
     * forces; later reads return the cached result.
     */
    private val lazyDelegate = lazy(ActionLambda(12))
    var isLoaded: Boolean = false
    /**
     * Theme key from the "thememode" pref. Because the nullable result is turned into a String, a
     * missing value becomes the text "null", which the theme dialog treats like any unknown value.
     */
    lateinit var THEMEMODE: String
    var statusText = ""
    /**
     * Restored from prefs only when the screen is recreated with the "themechange" extra, and then
     * shown in the junk result views.
     */
    var junkSavedValue = ""
    var storageValue = ""
    var progressValue: Int = 0
    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered at the start of
     * onDestroy; each registration needs that matching unregister.
     */
    private val contactReceiver: ContactDetailReceiver = ContactDetailReceiver()

    /**
     * Field initialisers run during construction, which satisfies the AndroidX rule that result
     * launchers are registered before the activity is started. This one opens the overlay settings
     * screen, and its result goes to PermissionResultCallback in mode 0.
     */
    private val overlayPermissionLauncher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this, 0))

    /**
     * Launched by requestPermissions with the whole required-permissions array; the grant map is
     * delivered to PermissionResultCallback in mode 1.
     */
    private val permissionsLauncher =
        this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 1))

    /**
     * attachBaseContext runs before onCreate, so resources and configuration used later by this
     * activity come from the context AppGlobals wraps here.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(AppGlobals.getInstance().wrapContext(base))
    }

    /**
     * Decides what one back press does, in priority order: pop a back-stack entry, else close an
     * open drawer, else show the exit rating dialog while "RattingSubmitted" is false, else run
     * the double-press exit. When prefs is null the comparison with false fails, so the rating
     * step is skipped and the press goes to the double-press exit.
     */
    fun handleExit() {
        with(binding) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                when {
                    drawerLayout.isDrawerOpen(Gravity.START) -> drawerLayout.closeDrawers()
                    prefs?.getBoolean("RattingSubmitted") == false -> {
                        ratingDialog?.dismiss()
                        // Dismissing the previous dialog first means repeated back presses replace
                        // the rating dialog rather than stack several.
                        ratingDialog = Dialog(this@MainActivity, R.style.HomeDialogTheme).apply {
                            // requestWindowFeature must be called before setContentView, which is
                            // why it sits in apply right at construction.
                            requestWindowFeature(Window.FEATURE_NO_TITLE)
                        }
                        ratingDialog?.setContentView(R.layout.dialog_exit_rating)
                        val lp = ratingDialog?.window
                        lp?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        lp?.setGravity(Gravity.BOTTOM)
                        // These !! calls throw NullPointerException if the inflated layout lacks
                        // the id.
                        val txtNotNow = ratingDialog?.findViewById<TextView>(R.id.exitNotNow)!!
                        val txtRateNow = ratingDialog?.findViewById<TextView>(R.id.exitRateNow)!!
                        // Shared with the star animation runnables and the submit listener
                        val ratingBar = Ref.ObjectRef<ScaleRatingBar>()
                        ratingBar.element = ratingDialog?.findViewById<ScaleRatingBar>(R.id.exitRatingBar)!!

                        // The submit text starts tinted with the disabled color and not clickable;
                        // nothing in this method re-enables it.
                        txtRateNow.background?.setColorFilter(
                            ContextCompat.getColor(this@MainActivity, R.color.rate_button_disabled_tint),
                            PorterDuff.Mode.MULTIPLY
                        )
                        txtRateNow.isEnabled = false
                        // Stars are filled one after another before the submit button is enabled
                        val handler1 = Handler(Looper.getMainLooper())
                        val handler2 = Handler(Looper.getMainLooper())
                        val handler3 = Handler(Looper.getMainLooper())
                        val handler4 = Handler(Looper.getMainLooper())
                        val handler5 = Handler(Looper.getMainLooper())
                        val handler6 = Handler(Looper.getMainLooper())
                        // RatingBarSetter steps 0 to 4 are posted at 150, 300, 450, 600 and 750
                        // ms, 150 ms apart, so they run in index order on the main thread. The
                        // sixth runnable runs at 1000 ms, 250 ms after the last step.
                        val runnable1 = RatingBarSetter(ratingBar, 0)
                        val runnable2 = RatingBarSetter(ratingBar, 1)
                        val runnable3 = RatingBarSetter(ratingBar, 2)
                        val runnable4 = RatingBarSetter(ratingBar, 3)
                        val runnable5 = RatingBarSetter(ratingBar, 4)
                        val runnable6 = com.vungle.ads.Z_2(22, ratingBar, txtRateNow)
                        handler1.postDelayed(runnable1, 150L)
                        handler2.postDelayed(runnable2, 300L)
                        handler3.postDelayed(runnable3, 450L)
                        handler4.postDelayed(runnable4, 600L)
                        handler5.postDelayed(runnable5, 750L)
                        handler6.postDelayed(runnable6, 1_000L)

                        // MainDialogClickListener mode 0 handles Not Now here; the same class
                        // serves the theme dialog's Cancel as mode 1 and the Rate Us close icon as
                        // mode 2.
                        txtNotNow.setOnClickListener(MainDialogClickListener(this@MainActivity, 0))
                        // The submit listener gets the same Ref as the star runnables, so all of
                        // them act on one rating bar instance.
                        txtRateNow.setOnClickListener(RatingSubmitListener(ratingBar, this@MainActivity, binding, 0))
                        ratingDialog?.setCancelable(true)
                        ratingDialog?.setCanceledOnTouchOutside(true)

                        // Only the rating listener, the ratingState registration and show() are
                        // guarded; the six delayed posts above are queued even when the activity
                        // is finishing.
                        if (!isFinishing) {
                            ratingBar.element.setOnRatingChangeListener(RatingChangeListener(16, txtRateNow, this@MainActivity))
                            // Stores all six runnables with their handlers in
                            // AppGlobals.ratingState, tagged 0 for this exit dialog; the drawer
                            // Rate Us dialog stores its own set tagged 1, and each assignment
                            // replaces the previous one.
                            AppGlobals.ratingState = RatingDialogState(
                                runnable1, runnable2, runnable3, runnable4, runnable5, runnable6, handler1, handler2, handler3, handler4, handler5, handler6, 0
                            )
                            ratingDialog?.show()
                        }
                    }

                    else -> {
                        // A second back press within the interval closes the app
                        if (lastBackPressTime + backPressIntervalMs > System.currentTimeMillis()) {
                            // Calling the superclass's onBackPressed directly bypasses this
                            // class's override, which would otherwise route back into handleExit.
                            super@MainActivity.onBackPressed()
                            // Clearing JunkSavedValue means a later theme-change recreation finds
                            // an empty value and shows no saved junk result.
                            prefs?.putString("JunkSavedValue", "")
                            // finishAffinity finishes this activity and every activity below it
                            // with the same affinity in the task.
                            finishAffinity()
                        } else Toast.makeText(baseContext, getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show()
                        // Updated on both paths, so each press in this branch restarts the
                        // two-second window from itself.
                        lastBackPressTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    /**
     * With overlay permission, this sets up notifications, logs ac_accept once and initializes
     * acConfiguration. Without it, it opens the overlay settings screen through
     * overlayPermissionLauncher, whose callback receives the outcome.
     */
    fun initAfterCall() {
        val canDraw = Settings.canDrawOverlays(this)
        if (canDraw) {
            Log.i("PERMISSION ", " Log ac accept")
            setupNotifications()
            // Logged only once: the flag is set to true before the event is sent, and a null prefs
            // makes the check null, so no event is logged.
            if (prefs?.getBoolean("ac_accept") == false) {
                prefs?.putBoolean("ac_accept", true)
                FirebaseAnalytics.getInstance(this).logEvent("ac_accept", Bundle())
            }
            // Production environment with error-level logging. The navigation strings are fully
            // qualified class names, so moving or renaming MainActivity or
            // AfterCallACScreenFragment means updating them here.
            acConfiguration.initialize(
                this,
                ACEnvironment.PRO,
                ACLoggerLevel.ERROR,
                ACNavigationConfiguration(
                    "jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity",
                    "jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.fragments.AfterCallACScreenFragment",
                    ""
                ),
                ACAdsConfiguration(
                    true,
                    true,
                    "ca-app-pub-0000000000000000/0000000000",
                    null
                )
            )
        } else {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            overlayPermissionLauncher.launch(intent)
        }

    }

    /**
     * Only the first entry of AppUtilsKt.requiredPermissions is checked. If it is granted,
     * initAfterCall runs at once without checking the others; if not, the whole array is
     * requested. An empty array throws at index 0.
     */
    fun requestPermissions() {
        val permissionArray: Array<String> = AppUtilsKt.requiredPermissions
        val hasPermission = permissionArray[0].let {
            checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }

        if (!hasPermission) {
            permissionsLauncher.launch(permissionArray)
        } else {
            initAfterCall()
        }
    }

    /**
     * Fills the layoutWhatsAppData card from four strings cached in AppHelper. Only the total
     * decides visibility: a null or empty total hides the rows and shows tvWhatsAppEmpty. An empty
     * part shows "0 KB", while a null part is set as is and leaves its TextView blank. For
     * example, total "12 MB", files "" and photos "3 MB" show 0 KB, 3 MB and 12 MB.
     */
    fun updateWhatsAppData() {
        val filesData = AppHelper.getInstance(this).getString("WATSAPPFILESDATA")
        val videoData = AppHelper.getInstance(this).getString("WHATSAPPVIDEODATA")
        val photoData = AppHelper.getInstance(this).getString("WHATSAPPPhotoDATA")
        val totalData = AppHelper.getInstance(this).getString("WHATSAPPTOTALLDATA")
        if (!totalData.isNullOrEmpty()) {
            binding.layoutWhatsAppData.visibility = View.VISIBLE
            binding.tvWhatsAppEmpty.visibility = View.GONE
            if (filesData != null && filesData.isEmpty()) {
                binding.tvWhatsAppFiles.text = "0 KB"
            } else binding.tvWhatsAppFiles.text = filesData
            if (photoData != null && photoData.isEmpty()) {
                binding.tvWhatsAppPhotos.text = "0 KB"
            } else binding.tvWhatsAppPhotos.text = photoData
            if (videoData != null && videoData.isEmpty()) {
                binding.tvWhatsAppVideos.text = "0 KB"
            } else binding.tvWhatsAppVideos.text = videoData
            binding.tvWhatsAppTotal.text = totalData
        }
        else {
            binding.layoutWhatsAppData.visibility = View.GONE
            binding.tvWhatsAppEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the charge percentage from BatteryManager; any exception gives 0, which then falls in
     * the lowest tint band and shows "0%".
     */
    fun updateBatteryStatus() = with(binding) {
        val batteryPct: Int = try {
            val mBatteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager
            mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        } catch (ignored: Exception) {
            0
        }
        tvBatteryPercent.text = "$batteryPct%"
        progressBattery.progress = batteryPct
        // Above 98, the progress drawable is also swapped for the fully rounded one before the
        // tint is applied; at 99 the swap happens and the third tint is set as well.
        if (batteryPct > 98) progressBattery.progressDrawable = resources.getDrawable(R.drawable.green_progress_bar_all_round, null)
        // Three tint bands: 20 or less, 21 to 40, and 41 or more. The bands cover every Int, so
        // exactly one branch runs, e.g. 40 takes the second and 41 the third.
        when {
            batteryPct <= 20 -> progressBattery.progressTintList = ColorStateList.valueOf(Color.parseColor("#E94235"))
            batteryPct in 21..40 -> progressBattery.progressTintList = ColorStateList.valueOf(Color.parseColor("#FABB05"))
            batteryPct >= 41 -> progressBattery.progressTintList = ColorStateList.valueOf(Color.parseColor("#2EC64D"))
        }
    }

    /**
     * Loads only when the remote flag is_show_main_native is true; the ad view goes into
     * nativeAdContainer, which onDestroy empties.
     */
    fun loadHomeNativeAd() {
        if (RemoteConfig.getInstance().getBoolean("is_show_main_native")) {
            AdsManager.loadNativeAd(this, AdConfigManager.HOME_NATIVE_AD, binding.nativeAdContainer, AdLogCallback(12), AdLogCallback(13))
        }
    }

    /**
     * With is_show_notification off, cancels every notification this app has posted. With it on,
     * shows the dynamic widget directly below API 33. From API 33, it shows the widget only if
     * notifications are already enabled; otherwise it requests POST_NOTIFICATIONS with code 1234,
     * and onRequestPermissionsResult then shows the widget.
     */
    fun setupNotifications() {
        if (RemoteConfig.getInstance().getBoolean("is_show_notification")) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    AppUtilsKt.showDynamicWidget(this)
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        1234
                    )
                }
            } else {
                AppUtilsKt.showDynamicWidget(this)
            }
        } else {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancelAll()
        }
    }

    /**
     * MainDialogListener mode 0 handles Grant Permissions and mode 1 handles Cancel; the dialog is
     * created and shown at once and not kept in a field.
     */
    fun showPermissionsDialog() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle("Permissions Required")
        builder.setMessage("You need to grant all permissions to continue using this app.")
        builder.setPositiveButton("Grant Permissions", MainDialogListener(this, 0))
        builder.setNegativeButton("Cancel", MainDialogListener(this, 1))
        builder.create().show()
    }

    /**
     * Results from the two launchers go to their own callbacks, not here; this handles only
     * request codes 1234 and 350 started through the older startActivityForResult path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1234 -> {
                AppUtilsKt.showDynamicWidget(this)
            }

            350 -> {
                // Code 350 goes on to startReviewFlow only once storage permission is present;
                // without it the result is ignored.
                if (!AppUtilsKt.hasStoragePermission(this)) return
                startReviewFlow()
            }
        }
    }

    /**
     * When the topmost fragment is a PermsFragment, pops one back-stack entry through that
     * fragment's mainActivity, but only while state is not saved and an entry exists, because
     * popBackStackImmediate throws IllegalStateException after state is saved. If mainActivity is
     * null, the press does nothing. Every other case, including no fragments, goes to handleExit.
     */
    override fun onBackPressed() {
        val manager = supportFragmentManager
        val lastFrag = supportFragmentManager.fragments.lastOrNull() as? Fragment
        val size = manager.fragments.size
        if (size > 0) {
            if (lastFrag is PermsFragment) {
                val lastFragment = supportFragmentManager.fragments[supportFragmentManager.fragments.size - 1]
                with(lastFragment as PermsFragment) {
                    mainActivity?.run {
                        val entryCount: Int = supportFragmentManager.backStackEntryCount
                        if (!isStateSaved && entryCount > 0) supportFragmentManager.popBackStackImmediate()
                    }
                }
            } else handleExit()
        } else handleExit()
    }

    /**
     * Returns at once when AppUtilsKt.isActionAllowed() is false. The menu icon is matched in the
     * outer when and every other view in the inner one; a view that matches no branch is ignored.
     */
    override fun onClick(view: View) {
        with(binding) {
            if (!AppUtilsKt.isActionAllowed()) return

            when (view) {
                toolbar.ivMenu -> {
                    // The status bar takes the drawer color before opening. The Rate Us row is
                    // hidden here again because the submitted flag may have been set after
                    // onCreate last checked it.
                    AppUtilsKt.setStatusBarColor(this@MainActivity, R.color.drawer_status_bar)
                    if (prefs?.getBoolean("RattingSubmitted") == true) {
                        navHeader.btnRateUs.visibility = View.GONE
                        navHeader.dividerRateUs.visibility = View.GONE
                    }
                    val gravity = Gravity.START
                    drawerLayout.openDrawer(gravity)
                    AppUtilsKt.logEvent(
                        this@MainActivity,
                        "side_menu_icon_click",
                        "Clicks on the Menu icon at the left side on the main screen"
                    )
                }

                else -> {

                    when (view) {
                        navHeader.btnClose -> {
                            drawerLayout.closeDrawers()
                        }

                        navHeader.btnChangeLanguage -> {
                            AppUtilsKt.logEvent(
                                this@MainActivity,
                                "side_menu_change_lang_click",
                                ""
                            )
                            drawerLayout.closeDrawers()
                            // The language screen receives "mainact" = true in its extras.
                            startActivity(Intent(this@MainActivity, LanguageSelectActivity::class.java).apply {
                                putExtra("mainact", true)
                            })
                        }

                        navHeader.btnThemes -> {
                            AppUtilsKt.logEvent(
                                this@MainActivity,
                                "side_menu_themes_click",
                                ""
                            )
                            // Uses the process-wide PrefsManager, creating and publishing it when
                            // none exists; the same pattern recurs in onCreate, the privacy branch
                            // and onDestroy.
                            val prefsManager = PrefsManager.instance
                                ?: PrefsManager(this@MainActivity).also { PrefsManager.instance = it }
                            // Re-read on each open, so the dialog reflects the last saved theme
                            // rather than the value cached at onCreate.
                            THEMEMODE = prefsManager.getString("thememode").toString()
                            themeDialog = Dialog(this@MainActivity, R.style.HomeDialogTheme).apply {
                                requestWindowFeature(Window.FEATURE_NO_TITLE)
                            }
                            themeDialog?.setContentView(R.layout.dialog_theme)
                            val lp = themeDialog?.window
                            lp?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            val frButton = themeDialog?.findViewById<FrameLayout>(R.id.themeFrame)!!
                            val params = frButton.layoutParams as ViewGroup.MarginLayoutParams
                            params.setMargins(0, 0, 0, 0)
                            frButton.layoutParams = params
                            val txtDivider2 = themeDialog?.findViewById<ConstraintLayout>(R.id.themeDarkRow)!!
                            val txtDivider3 = themeDialog?.findViewById<ConstraintLayout>(R.id.themeDefaultRow)!!
                            val txtDivider1 = themeDialog?.findViewById<ConstraintLayout>(R.id.themeLightRow)!!
                            val txtDark = themeDialog?.findViewById<TextView>(R.id.themeDarkText)!!
                            val txtLight = themeDialog?.findViewById<TextView>(R.id.themeLightText)!!
                            val txtDefault = themeDialog?.findViewById<TextView>(R.id.themeDefaultText)!!
                            val btnDark = themeDialog?.findViewById<RadioButton>(R.id.themeDarkRadio)!!
                            val btnLight = themeDialog?.findViewById<RadioButton>(R.id.themeLightRadio)!!
                            val btnDefault = themeDialog?.findViewById<RadioButton>(R.id.themeDefaultRadio)!!
                            val btnApply = themeDialog?.findViewById<Button>(R.id.themeApplyButton)!!
                            val btnCancel = themeDialog?.findViewById<Button>(R.id.themeCancelButton)!!
                            // The radio buttons are not clickable, so a selection changes only
                            // through the row listeners below, which receive all three texts and
                            // radios to update together.
                            btnDark.isClickable = false
                            btnLight.isClickable = false
                            btnDefault.isClickable = false
                            // Holds the mode picked in the dialog until it is applied
                            val obj = Ref.ObjectRef<String>()
                            val mode = THEMEMODE
                            // The saved mode preselects one row and seeds obj. For example,
                            // "darkmode" colors the dark text and checks the dark radio, while any
                            // other value, including "null", selects the default row.
                            when {
                                mode == "lightmode" -> {
                                    obj.element = "lightmode"
                                    txtLight.setTextColor(
                                        ContextCompat.getColor(this@MainActivity, R.color.theme_option_selected)
                                    )
                                    btnLight.isChecked = true
                                }
                                mode == "darkmode" -> {
                                    obj.element = "darkmode"
                                    txtDark.setTextColor(
                                        ContextCompat.getColor(this@MainActivity, R.color.theme_option_selected)
                                    )
                                    btnDark.isChecked = true
                                }
                                else -> {
                                    obj.element = "defaultmode"
                                    txtDefault.setTextColor(
                                        ContextCompat.getColor(this@MainActivity, R.color.theme_option_selected)
                                    )
                                    btnDefault.isChecked = true
                                }
                            }
                            btnCancel.setOnClickListener(MainDialogClickListener(this@MainActivity, 1))
                            // Apply receives obj rather than THEMEMODE, so it acts on the row
                            // picked last in the dialog, not on the value saved before it opened.
                            btnApply.setOnClickListener(ClickAction(5, this@MainActivity, obj))
                            // ThemeModeClickListener index 0 sits on the dark row, 1 on the light
                            // row and 2 on the default row; all three share obj.
                            txtDivider2.setOnClickListener(
                                ThemeModeClickListener(
                                    obj,
                                    txtDark,
                                    this@MainActivity,
                                    txtLight,
                                    txtDefault,
                                    btnLight,
                                    btnDark,
                                    btnDefault,
                                    0
                                )
                            )
                            txtDivider1.setOnClickListener(
                                ThemeModeClickListener(
                                    obj,
                                    txtDark,
                                    this@MainActivity,
                                    txtLight,
                                    txtDefault,
                                    btnLight,
                                    btnDark,
                                    btnDefault,
                                    1
                                )
                            )
                            txtDivider3.setOnClickListener(
                                ThemeModeClickListener(
                                    obj,
                                    txtDark,
                                    this@MainActivity,
                                    txtLight,
                                    txtDefault,
                                    btnLight,
                                    btnDark,
                                    btnDefault,
                                    2
                                )
                            )
                            themeDialog?.setCancelable(true)
                            themeDialog?.setCanceledOnTouchOutside(true)
                            themeDialog?.show()
                        }

                        // Opens a mail composer with recipient and subject filled in. An
                        // ACTION_SENDTO intent with a mailto: URI matches only email handlers; if
                        // none exists, startActivity throws ActivityNotFoundException, which is
                        // swallowed.
                        navHeader.btnFeatureRequest -> {
                            AppUtilsKt.logEvent(
                                this@MainActivity,
                                "side_menu_feature_request_click",
                                ""
                            )
                            drawerLayout.closeDrawers()
                            try {
                                val intent = Intent(Intent.ACTION_SENDTO).apply {
                                    data = Uri.parse("mailto:")
                                    putExtra(Intent.EXTRA_EMAIL, arrayOf("apps@appmaker.example"))
                                    putExtra(Intent.EXTRA_SUBJECT, "Request feature")
                                }
                                startActivity(intent)
                            } catch (ignored: Exception) {
                            }
                        }

                        navHeader.btnRateUs -> {
                            AppUtilsKt.logEvent(
                                this@MainActivity,
                                "side_menu_rate_us_click",
                                ""
                            )
                            drawerLayout.closeDrawers()
                            // A new dialog is built on every click; requestWindowFeature comes
                            // before setContentView, as Android requires.
                            rateUsDialog = Dialog(this@MainActivity, R.style.HomeDialogTheme).apply {
                                requestWindowFeature(Window.FEATURE_NO_TITLE)
                            }
                            rateUsDialog?.setContentView(R.layout.dialog_rate_us)
                            val lp = rateUsDialog?.window
                            lp?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            lp?.setGravity(Gravity.CENTER)
                            val frButton = rateUsDialog?.findViewById<FrameLayout>(R.id.rateUsFrame)!!
                            val params = frButton.layoutParams as ViewGroup.MarginLayoutParams
                            params.setMargins(0, 0, 0, 0)

                            frButton.layoutParams = params
                            val txtApp = rateUsDialog?.findViewById<ImageView>(R.id.rateUsClose)!!
                            val txtred = rateUsDialog?.findViewById<Button>(R.id.rateUsButton)!!
                            val rateUsTitle = rateUsDialog?.findViewById<TextView>(R.id.rateUsTitle)!!


                            rateUsTitle.text = this@MainActivity.getString(R.string.rate_us_title)
                            txtred.text = this@MainActivity.getString(R.string.rate_us_button)
                            // The Rate Us button starts disabled and tinted; its click goes to
                            // RatingSubmitClickListener with the rating bar and the button itself.
                            txtred.isEnabled = false
                            txtred.background?.setColorFilter(
                                ContextCompat.getColor(this@MainActivity, R.color.rate_button_disabled_tint),
                                PorterDuff.Mode.MULTIPLY
                            )


                            // Unlike the exit dialog's ScaleRatingBar, this RatingBarView is
                            // passed directly to its runnables and listeners rather than through a
                            // Ref.
                            val ratingBar = rateUsDialog?.findViewById<RatingBarView>(R.id.rateUsBar)!!

                            txtApp.setOnClickListener(MainDialogClickListener(this@MainActivity, 2))
                            txtred.setOnClickListener(RatingSubmitClickListener(ratingBar, this@MainActivity, binding, txtred))

                            // Stars are filled one after another before the rate button is enabled
                            val handler1 = Handler(Looper.getMainLooper())
                            val handler2 = Handler(Looper.getMainLooper())
                            val handler3 = Handler(Looper.getMainLooper())
                            val handler4 = Handler(Looper.getMainLooper())
                            val handler5 = Handler(Looper.getMainLooper())
                            val handler6 = Handler(Looper.getMainLooper())

                            // RatingStarRunnable steps 0 to 4 use the same 150 ms cadence as the
                            // exit dialog, and TimedRunnable follows at 1000 ms.
                            val runnable1 = RatingStarRunnable(ratingBar, 0)
                            val runnable2 = RatingStarRunnable(ratingBar, 1)
                            val runnable3 = RatingStarRunnable(ratingBar, 2)
                            val runnable4 = RatingStarRunnable(ratingBar, 3)
                            val runnable5 = RatingStarRunnable(ratingBar, 4)
                            val runnable6 = TimedRunnable(ratingBar, txtred, this@MainActivity, 24)


                            handler1.postDelayed(runnable1, 150)
                            handler2.postDelayed(runnable2, 300)
                            handler3.postDelayed(runnable3, 450)
                            handler4.postDelayed(runnable4, 600)
                            handler5.postDelayed(runnable5, 750)
                            handler6.postDelayed(runnable6, 1_000)

                            // Only the rating listener and the ratingState registration are
                            // guarded here; the dialog below is shown whether or not the activity
                            // is finishing.
                            if (!isFinishing) {
                                ratingBar.setOnRatingChangeListener(RatingChangeListener(17, txtred, this@MainActivity))
                                // Tag 1 marks this set as the Rate Us dialog's; it replaces any
                                // exit-dialog set stored earlier.
                                AppGlobals.ratingState = RatingDialogState(
                                    runnable1, runnable2, runnable3, runnable4, runnable5, runnable6, handler1, handler2, handler3, handler4, handler5, handler6, 1
                                )
                            }
                            rateUsDialog?.setCancelable(true)
                            rateUsDialog?.setCanceledOnTouchOutside(true)
                            rateUsDialog?.show()
                        }

                        // Sets the "isOutside" pref, then offers the app's store link, built from
                        // the runtime packageName, through a chooser. Any exception from
                        // startActivity is swallowed.
                        navHeader.btnShareApp -> {
                            AppUtilsKt.logEvent(
                                this@MainActivity,
                                "side_menu_share_app_click",
                                ""
                            )
                            drawerLayout.closeDrawers()
                            prefs?.putBoolean("isOutside", true)
                            val appPackageName = packageName
                            val shareMessage = "https://play.google.com/store/apps/details?id=$appPackageName"

                            try {
                                prefs?.putBoolean("isOutside", true)
                                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                                    type = "text/plain"
                                    putExtra(Intent.EXTRA_TEXT, shareMessage)
                                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_subject))
                                }
                                startActivity(Intent.createChooser(sendIntent, "Share via"))
                            } catch (ignored: Exception) {
                            }
                        }

                        // Opens the policy page in a Custom Tab after setting "isOutside" through
                        // both prefs references; any launch failure is swallowed.
                        navHeader.btnPrivacyPolicy -> {
                            AppUtilsKt.logEvent(
                                this@MainActivity,
                                "side_menu_privacy_policy_click",
                                ""
                            )
                            drawerLayout.closeDrawers()
                            prefs?.putBoolean("isOutside", true)
                            val prefsManager = PrefsManager.instance
                                ?: PrefsManager(this@MainActivity).also { PrefsManager.instance = it }
                            prefsManager.putBoolean("isOutside", true)
                            try {
                                CustomTabsIntent.Builder().build()
                                    .launchUrl(this@MainActivity, Uri.parse("https://www.appmaker.example/privacy-policy-apps.html "))
                            } catch (e: Exception) {
                            }
                        }

                        // Both premium entry points open the premium screen with source
                        // "settings".
                        cardPremium,
                        toolbar.ivPremium -> {
                            AppUtilsKt.logEvent(
                                this@MainActivity,
                                "premium_screen_open",
                                ""
                            )
                            AppHelper.openPremium(this@MainActivity, "settings", null)
                        }

                        navHeader.btnUpgradePremium -> {
                            AppUtilsKt.logEvent(
                                this@MainActivity,
                                "side_menu_upgrade_prem_click",
                                ""
                            )
                            AppHelper.openPremium(this@MainActivity, "settings", null)
                        }

                        // These three views share one action: ZenbeBexActivity opened through
                        // launchScreen, which also disables the menu, pauses the animation and
                        // locks the drawer.
                        cardCleanNow, btnCleanNow, lottieCleanNow -> {
                            AppUtilsKt.logEvent(
                                this@MainActivity,
                                "main_screen_clean_now_btn",
                                "Clicks on the Clean Now button on the main screen"
                            )
                            openZenbeBex()
                        }

                        cardAppManager -> {
                            AppUtilsKt.logEvent(
                                this@MainActivity,
                                "main_screen_app_manager",
                                "Clicks on the app Manager option on the Main Screen"
                            )
                            // The drawer is locked closed before the screen starts; onResume
                            // unlocks it when the user comes back.
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                            startActivity(Intent(this@MainActivity, AppManagerActivity::class.java))
                        }

                        cardJunkFiles -> {
                            AppUtilsKt.logEvent(
                                this@MainActivity,
                                "main_screen_junk_files_btn",
                                "Clicks on the Junk Files option on the main screen"
                            )
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                            openZenbeBex()
                        }

                        // Places a PermsFragment in permissionsContainer on the back stack, after
                        // disabling the menu, pausing the animation and locking the drawer.
                        // onResume re-enables the menu and drawer but restarts the animation only
                        // when the back stack is empty, so it stays paused while this fragment is
                        // shown.
                        toolbar.ivPermissions -> {
                            AppUtilsKt.logEvent(
                                this@MainActivity,
                                "main_screen_manage_permission_icon",
                                "Clicks on the Manage Permission icon at the top of the main screen"
                            )
                            val fragment: Fragment = PermsFragment()
                            val intent = Intent()
                            binding.toolbar.ivMenu.isClickable = false
                            binding.toolbar.ivMenu.isEnabled = false
                            binding.lottieCleanNow.pauseAnimation()
                            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                            // A freshly created Intent has no extras, so getExtras returns null
                            // and the fragment's arguments stay null.
                            fragment.arguments = intent.extras
                            val transaction = supportFragmentManager.beginTransaction()
                            // The transaction is skipped once the activity is destroyed, though
                            // the view changes above have already been made.
                            if (!isDestroyed) {
                                transaction.replace(R.id.permissionsContainer, fragment)
                                // The back-stack name is the Class toString, which reads "class "
                                // followed by the fully qualified name.
                                transaction.addToBackStack(PermsFragment::class.java.toString())
                                transaction.commit()
                            }
                        }

                        // The battery, layoutWhatsAppData and duplicate-photo screens all receive
                        // "ComingFrom" = "Main"; unlike the clean and app manager paths, these
                        // branches do not lock the drawer.
                        layoutBattery -> {
                            AppUtilsKt.logEvent(
                                this@MainActivity,
                                "main_screen_battery_manager",
                                "Clicks on the Battery Manager option on the main screen"
                            )
                            startActivity(Intent(this@MainActivity, BatteryManagementActivity::class.java).apply {
                                putExtra("ComingFrom", "Main")
                            })
                        }

                        cardWhatsApp -> {
                            AppUtilsKt.logEvent(
                                this@MainActivity,
                                "whatsapp_click",
                                ""
                            )
                            startActivity(Intent(this@MainActivity, WtsAppCleanerActivity::class.java).apply {
                                putExtra("ComingFrom", "Main")
                            })
                        }

                        cardDuplicatePhotos -> {
                            AppUtilsKt.logEvent(
                                this@MainActivity,
                                "photos_duplicate_click",
                                ""
                            )
                            startActivity(Intent(this@MainActivity, DuplicateFilesActivity::class.java).apply {
                                putExtra("ComingFrom", "Main")
                            })
                        }
                    }
                }
            }
        }
    }


    /**
     * Order matters: the binding is set first because almost every later step reads it, and prefs
     * is assigned before requestPermissions because initAfterCall reads it. The database clear
     * runs on a Default-dispatcher CoroutineScope that is not tied to this lifecycle, so it is not
     * cancelled when the activity is destroyed.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // main_drawer is inflated without a parent, bound, and its root becomes the content view.
        binding = DrawerPanelBinding.bind(layoutInflater.inflate(R.layout.main_drawer, null, false))
        setContentView(binding.root)
        AppUtilsKt.setupWindow(this)
        val database = AppDatabase.getInstance(this)
        CoroutineScope(Dispatchers.Default).launch(block = ClearDatabaseTask(database, null))
        // Only a launch intent carrying isFromNotification = true is routed through
        // handleIntentAction, before the remaining setup runs.
        if (intent.getBooleanExtra("isFromNotification", false)) handleIntentAction(intent)
        (application as MainApplication).mainActivityPending = false
        // FIRSTTIMEStart is written false on every creation of this screen.
        val startPrefs = PrefsManager.instance ?: PrefsManager(this).also { PrefsManager.instance = it }
        startPrefs.putBoolean("FIRSTTIMEStart", false)
        prefs = startPrefs
        requestPermissions()
        FcmFireBaseMessagingService.j
        iPath = Environment.getDataDirectory()
        storageStats = StatFs(iPath.path)
        val themePrefs = PrefsManager.instance ?: PrefsManager(this).also { PrefsManager.instance = it }
        THEMEMODE = themePrefs.getString("thememode").toString()
        val binding = binding
        // Already assigned before requestPermissions() above; this reads the same shared instance.
        prefs = PrefsManager.instance ?: PrefsManager(this).also { PrefsManager.instance = it }
        loadHomeNativeAd()
        // Read once here; onResume does not refresh it.
        hasOverlayPermission = AppUtilsKt.isToggleEnabled(this)
        binding.navHeader.switchService.isChecked = hasOverlayPermission
        binding.navHeader.tvVersion.text = "1.2.1"
        // Reading value runs the lazy initializer now rather than on a later first use.
        lazyDelegate.value
        // The consent row appears only when the remote flag allows it, the consent SDK reports
        // that privacy options are REQUIRED, and the user has not purchased; its click goes to
        // ClickAction with the ConsentManager.
        if (RemoteConfig.getInstance().getBoolean("is_consent_show")) {
            val consentManager = ConsentManager.getInstance(this)
            if (consentManager.consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                && !AdsManager.isPurchased(this)
            ) {
                binding.navHeader.btnConsent.visibility = View.VISIBLE
                binding.navHeader.dividerConsent.visibility = View.VISIBLE
                binding.navHeader.btnConsent.setOnClickListener(ClickAction(binding, this, consentManager))
            }
        }

        // setServiceState gets the inverse of the toggle state: false when isToggleEnabled
        // returned true, and true otherwise.
        if (hasOverlayPermission) AppUtilsKt.setServiceState(false, this) else AppUtilsKt.setServiceState(true, this)

        if (prefs?.getBoolean("RattingSubmitted") == true) {
            binding.navHeader.btnRateUs.visibility = View.GONE
            binding.navHeader.dividerRateUs.visibility = View.GONE
        }
        // An empty saved language shows "Default"; a null one is set as text and leaves the label
        // blank.
        val string = prefs?.getString("current_language")
        if (string != null && string.isEmpty()) binding.navHeader.tvLanguage.text = "Default" else binding.navHeader.tvLanguage.text = string
        // false registers only for fragments of this FragmentManager, not for their child
        // fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(MainFragmentCallbacks(binding, this), false)

        binding.drawerLayout.addDrawerListener(DrawerCallback(this, 1))
        // On a normal launch, the review flow starts whenever storage permission is held. After a
        // theme-change recreation, a saved junk result is redrawn instead, and the review flow
        // runs only when no saved result exists.
        if (!intent.getBooleanExtra("themechange", false)) {
            if (AppUtilsKt.hasStoragePermission(this)) startReviewFlow()
        } else {
            // Restore the last junk result after a theme change recreated the screen
            prefs?.getString("JunkSavedValue")?.let { junkSavedValue = it }
            if (junkSavedValue != "") {
                // The saved number and unit are shown both joined and apart; for example,
                // JunkSavedValue "1.5" and gbValue "GB" give "1.5 GB" in tvJunkTotal, "1.5" in
                // tvJunkSize and "GB" in tvJunkUnit.
                prefs?.getString("gbValue")?.let { storageValue = it }
                prefs?.let { progressValue = it.getInt("progressValue") }
                binding.apply {
                    tvJunkTotal.text = "$junkSavedValue $storageValue"
                    tvJunkSize.text = junkSavedValue
                    tvJunkUnit.text = storageValue
                    progressJunk.progress = progressValue
                    layoutJunkResult.visibility = View.VISIBLE
                    layoutJunkPrompt.visibility = View.GONE
                    tvScanHint.visibility = View.GONE
                    cardScanHint.visibility = View.GONE
                    progressJunk.visibility = View.VISIBLE
                    tvJunkLabel.visibility = View.VISIBLE
                }
            } else if (AppUtilsKt.hasStoragePermission(this)) startReviewFlow()
        }
        // These static slots hold handlers bound to this activity and binding. onDestroy nulls
        // homeUpdateCallback, refreshCallback, whatsAppCallback and resumeCallback every time, but
        // progressCallback, actionCallback and statusCallback only when keepCallbacks is false.
        AppUtilsKt.homeUpdateCallback = ActionCallback(binding, 6)
        AppUtilsKt.refreshCallback = MainToggleHandler(this, 0)
        // startBackgroundLoad and the memory task run on lifecycleScope, so both are cancelled
        // when the activity is destroyed.
        startBackgroundLoad()
        AppUtilsKt.launchWithScope(
            lifecycleScope,
            this,
            CounterTextUpdater(binding, this, 1)
        )
        lifecycleScope.launch(Dispatchers.IO, block = MemoryUsageTask(this, null))
        AppUtilsKt.resumeCallback = MainToggleHandler(this, 1)
        AppUtilsKt.progressCallback = MainProgressUpdater(binding, this)
        AppUtilsKt.actionCallback = ActivityActionHandler(this, binding, 0)
        AppUtilsKt.statusCallback = LanguageOrStatusBarHandler(this, 1)
        // Every view registered here reports to onClick; a view needs a matching branch there for
        // its click to have any effect.
        binding.layoutBattery.setOnClickListener(this)
        binding.cardQuickAction.setOnClickListener(this)
        binding.cardAppManager.setOnClickListener(this)
        binding.cardJunkFiles.setOnClickListener(this)
        binding.toolbar.ivPermissions.setOnClickListener(this)
        binding.btnCleanNow.setOnClickListener(this)
        binding.lottieCleanNow.setOnClickListener(this)
        binding.cardCleanNow.setOnClickListener(this)
        binding.navHeader.btnUpgradePremium.setOnClickListener(this)
        binding.toolbar.ivPremium.setOnClickListener(this)
        binding.cardPremium.setOnClickListener(this)
        binding.navHeader.btnPrivacyPolicy.setOnClickListener(this)
        binding.navHeader.btnShareApp.setOnClickListener(this)
        binding.navHeader.btnRateUs.setOnClickListener(this)
        binding.navHeader.btnChangeLanguage.setOnClickListener(this)
        binding.navHeader.btnClose.setOnClickListener(this)
        binding.toolbar.ivMenu.setOnClickListener(this)
        binding.navHeader.btnThemes.setOnClickListener(this)
        binding.cardWhatsApp.setOnClickListener(this)
        binding.cardDuplicatePhotos.setOnClickListener(this)
        binding.navHeader.btnFeatureRequest.setOnClickListener(this)
        // Initial fill of the layoutWhatsAppData card from the cached strings.
        updateWhatsAppData()
        AppUtilsKt.whatsAppCallback = MainToggleHandler(this, 2)
        // The duplicate list is observed only with storage permission; LiveData tied to this owner
        // stops delivering once the activity is destroyed.
        if (AppUtilsKt.hasStoragePermission(this)) {
            database.duplicateDao().getAll()
                .observe(this, LiveDataObserver(5, UiUpdateLambda(8, this, database)))
        }
        // Receives only local broadcasts with the action "AC_ACTION_CONTACT_DETAIL_INTENT".
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(contactReceiver, IntentFilter("AC_ACTION_CONTACT_DETAIL_INTENT"))
        intent?.getIntExtra("AC_EXTRA_CONTACT_ID", -1)
        intent?.getStringExtra("AC_EXTRA_PHONE_NUMBER")
    }

    /**
     * Unregisters the receiver, releases ads, empties the ad container, clears the static callback
     * slots, resets the counter to 0, and writes ratingorder = 1 and RattingDialogopen = false.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(contactReceiver)
        super.onDestroy()
        AdsManager.releaseAds()
        binding.nativeAdContainer.removeAllViews()
        AppUtilsKt.homeUpdateCallback = null
        AppUtilsKt.refreshCallback = null
        AppUtilsKt.whatsAppCallback = null
        AppUtilsKt.resumeCallback = null
        AppUtilsKt.counter = 0
        val prefsManager = PrefsManager.instance ?: PrefsManager(this).also { PrefsManager.instance = it }
        prefsManager.putInt("ratingorder", 1)
        prefsManager.putBoolean("RattingDialogopen", false)
        // keepCallbacks acts as a one-shot flag: it ends false on both paths, so when set it
        // spares the three callbacks for exactly one destruction.
        if (!(this.applicationContext as MainApplication).keepCallbacks) {
            (this.applicationContext as MainApplication).keepCallbacks = false
            AppUtilsKt.progressCallback = null
            AppUtilsKt.actionCallback = null
            AppUtilsKt.statusCallback = null
        } else (this.applicationContext as MainApplication).keepCallbacks = false
    }

    /**
     * The new intent is handled only when actions are allowed and the application's
     * skipIntentHandling flag is off. setIntent is not called, so getIntent still returns the
     * original launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (AppUtilsKt.isActionAllowed() && !(application as MainApplication).skipIntentHandling) handleIntentAction(intent)
    }

    /**
     * Pauses the Clean Now animation and dismisses the exit rating dialog; the Rate Us and theme
     * dialogs are left open.
     */
    override fun onPause() {
        binding.lottieCleanNow.pauseAnimation()
        ratingDialog?.dismiss()
        super.onPause()
    }

    /**
     * Only code 1234 from setupNotifications is handled, and the widget is shown whatever the
     * grant result was.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1234 -> {
                AppUtilsKt.showDynamicWidget(this)
            }
        }
    }

    /**
     * Reads the purchase flag from default SharedPreferences on every resume, so a purchase made
     * on another screen takes effect on return.
     */
    override fun onResume() {
        with(binding) {
            val isPurchased = PreferenceManager.getDefaultSharedPreferences(this@MainActivity)
                .getBoolean(getString(R.string.key_premium_purchased), false)
            val ivPremium = cardPremium
            val txtPremium = navHeader.btnUpgradePremium
            val ivPremium1 = toolbar.ivPremium
            // Not purchased: the drawer upgrade row and toolbar icon are shown. Purchased: both
            // are hidden, the ad views hidden and the ads released. cardPremium is hidden on both
            // paths.
            if (!isPurchased) {
                txtPremium.visibility = View.VISIBLE
                ivPremium1.visibility = View.VISIBLE
                ivPremium.visibility = View.GONE
            } else {
                txtPremium.visibility = View.GONE
                ivPremium1.visibility = View.GONE
                ivPremium.visibility = View.GONE
                nativeAdContainer.visibility = View.GONE
                cardNativeAd.visibility = View.GONE
                AdsManager.releaseAds()
            }
            updateBatteryStatus()
            // Undoes the menu disabling and drawer lock applied by launchScreen and by the
            // permissions branch of onClick.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            toolbar.ivMenu.isClickable = true
            toolbar.ivMenu.isEnabled = true
            val binding = binding
            // The animation restarts only with an empty back stack, so it stays paused while
            // PermsFragment is shown.
            if (supportFragmentManager.backStackEntryCount == 0) binding.lottieCleanNow.playAnimation()
            val hasAccess = AppUtilsKt.hasRequiredAccess(this@MainActivity)
            val ivPermissions = binding.toolbar.ivPermissions
            // The permission icon stays visible while any required permission is missing
            if (hasAccess && AppUtilsKt.hasStoragePermission(this@MainActivity) && Settings.System.canWrite(this@MainActivity)) {
                val sdkInt = Build.VERSION.SDK_INT
                // The Bluetooth check matters only on API 31 and 32: at 33 or above, or below 31,
                // the condition is true at once. For example, API 32 with BLUETOOTH_CONNECT denied
                // keeps the icon visible.
                if (sdkInt >= 33 || ContextCompat.checkSelfPermission(
                        this@MainActivity,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_DENIED || sdkInt < 31
                ) ivPermissions.visibility = View.GONE
                else ivPermissions.visibility = View.VISIBLE
            } else {
                ivPermissions.visibility = View.VISIBLE
            }
        }
        super.onResume()
    }

    fun startBackgroundLoad() {
        lifecycleScope.launch(Dispatchers.IO, block = StorageInfoLoader(this, null))
    }

    /**
     * Disables the menu, pauses the animation and locks the drawer before starting the given
     * intent; onResume reverses all three when the user returns.
     */
    fun launchScreen(mainActivity: Intent) = with(binding) {
        toolbar.ivMenu.isClickable = false
        toolbar.ivMenu.isEnabled = false
        lottieCleanNow.pauseAnimation()
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        startActivity(mainActivity)
    }


    /**
     * Opens ZenbeBexActivity with no extras; the "junkIntent" path of handleIntentAction adds
     * "ComingFroms" = "" instead.
     */
    fun openZenbeBex() = launchScreen(Intent(this@MainActivity, ZenbeBexActivity::class.java))


    /**
     * Maps the actions "appIntent", "junkIntent" and "batteryIntent" to their screens through
     * launchScreen; any other non-null action opens nothing. The action is then set to null, so
     * passing the same intent again does nothing. A null intent or action is skipped, and
     * exceptions are swallowed.
     */
    fun handleIntentAction(intent: Intent?) {
        try {
            if (!(intent == null || intent.action == null)) {
                when (intent.action) {
                    "appIntent" -> {
                        launchScreen(Intent(this@MainActivity, AppManagerActivity::class.java))
                    }

                    "junkIntent" -> {
                        launchScreen(Intent(this@MainActivity, ZenbeBexActivity::class.java).apply {
                            putExtra("ComingFroms", "")
                        })
                    }

                    "batteryIntent" -> {
                        launchScreen(Intent(this@MainActivity, BatteryManagementActivity::class.java))
                    }
                }
                intent.action = null
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Creates a ScopedTask with lifecycleScope, this activity and TaskCallback(27) and keeps no
     * reference, so its construction is the only effect here. Both callers reach it only when
     * storage permission is held.
     */
    fun startReviewFlow() {
        val scope = lifecycleScope
        ScopedTask(scope, this, TaskCallback(27))
    }
}
