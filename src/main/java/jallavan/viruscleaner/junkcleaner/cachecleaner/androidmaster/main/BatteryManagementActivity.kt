/*
 * Runs a battery dashboard screen with on/off cards for Bluetooth, hotspot, location,
 * auto-brightness and screen timeout, a usage list that needs usage-access permission, and a chart
 * of hourly battery levels. From the cards the user can turn Bluetooth off, switch brightness to
 * automatic, set a 30-second timeout, or open the location and tethering settings. onCreate binds
 * the layout, gets the Bluetooth and location managers that refreshSwitches needs, registers four
 * broadcast receivers and a brightness-mode observer, and then posts a delayed task.
 * recordHourlyLevel merges a battery level into hour and level lists kept in preferences and draws
 * the chart once per instance. hostActivity and currentActivity both point at this activity from
 * onCreate until onDestroy, and many methods return early when they are null, so callbacks that
 * arrive after onDestroy do nothing.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main

import app.core.DeferredTask
import core.SettingsObserver

import runner.DelayedAction

import prompts.DialogActionCallback

import app.dispatch.AppNavigator

import headers.LanguageBinding

import app.notification.NotificationHandler

import ads2.NativeAdManager

import app.adapters.BatteryUsageAdapter
import app.adapters.OptionPopupAdapter

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.res.Resources
import android.graphics.Color
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView

import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.hm.admanagerx.AdConfigManager

import androidx.appcompat.app.AppCompatActivity

import config.BackoffFactory

import app.binding.DashboardBinding

import handlers.ActionLambda

import language.LocaleHelper

import app.ui.listeners.ActionClickListener

import app.di.KoinModuleBlock

import java.util.ArrayList
import java.util.Calendar
import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.ui.handlers.AppSettingsCallback
import app.ui.handlers.BatteryAdCallback
import app.ui.handlers.BatteryItemClickListener
import app.ui.handlers.BatteryPopupDismissListener
import app.ui.handlers.BatteryStateReceiver
import app.ui.handlers.BatteryUsageLoader
import app.ui.handlers.HourAxisFormatter
import app.ui.handlers.MainToggleHandler
import app.ui.handlers.PercentValueFormatter

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.fragments.BtInfoFragmet
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.receiver.BatteryinfoReceiver

import prefs.PrefsManager

import settings.WriteSettingsCallback

import utils.adWrapper
import utils.configureStatusBar
import utils.counter
import utils.initAdManager
import utils.isDarkMode
import utils.isNetworkConnected
import utils.isUsageStatsGranted
import utils.logEvent
import utils.logFirebaseEvent
import utils.rewardState
import utils.setLightStatusBar
import utils.showCustomDialog
import utils.showRatingDialogIfNeeded

/**
 * Implements OnClickListener for every view wired in onCreate. Its OnItemSelectedListener side
 * passes the selected position on to adapter.
 */
class BatteryManagementActivity : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Job of the latest BatteryUsageLoader run started by loadChartData. A new load cancels the
     * previous one, and onDestroy cancels and clears it.
     */
    var compactGapFollowUpTask: Job? = null
    /**
     * Target of onItemSelected, which copies the chosen position into it and redraws the list.
     * Nothing happens while it is null.
     */
    @JvmField
    var adapter: BatteryUsageAdapter? = null
    /**
     * Registered in onCreate on SCREEN_BRIGHTNESS_MODE with notifyForDescendants set to true. It
     * is kept so onDestroy can unregister it.
     */
    var brightnessObserver: SettingsObserver? = null
    /**
     * Set by the optimize click. It is true when there was no network, and then the result screen
     * shows at once instead of after the delayed action.
     */
    var optimizedOffline = false
    /** The last online optimize asked for the processing interstitial, whose callback then asks for the rating. */
    var interstitialAsked = false
    /**
     * This field and currentActivity both hold this activity from onCreate until onDestroy sets
     * them to null. Code that reads them treats null as already destroyed and skips its work.
     */
    @JvmField
    var hostActivity: BatteryManagementActivity? = null
    /**
     * A second handle to the same instance, used as the Context for system services, dialogs and
     * receiver registration.
     */
    @JvmField
    var currentActivity: BatteryManagementActivity? = null
    /**
     * createdTime and exitTime are wall-clock milliseconds, and finishWithAd compares their
     * difference with adInterval.
     */
    var createdTime: Long = 0
    var exitTime: Long = 0
    @JvmField
    var index = 0
    /**
     * The last duration popup shown, kept so onDestroy can dismiss it.
     */
    var popupMenu: ListPopupWindow? = null
    /**
     * The three receivers are built in onCreate with modes 0, 2 and 1, each paired with the filter
     * of the same kind below, and registered on currentActivity. onDestroy unregisters each one
     * that is non-null.
     */
    var bluetoothReceiver: BatteryStateReceiver? = null
    var locationReceiver: BatteryStateReceiver? = null
    var wifiReceiver: BatteryStateReceiver? = null
    var bluetoothFilter: IntentFilter? = null
    var locationFilter: IntentFilter? = null
    var wifiFilter: IntentFilter? = null
    /**
     * True once usage access is seen as granted, either by handleWriteSettings or by request 90.
     * recordHourlyLevel starts the usage load only when it is set.
     */
    var settingsGranted = false
    lateinit var binding: DashboardBinding
    /**
     * Write-settings prompt from showEnableDialog. writeSettingsDialog is the usage-access prompt
     * from handleWriteSettings, and onDestroy dismisses both.
     */
    var settingsDialog: Dialog? = null
    var writeSettingsDialog: Dialog? = null
    /**
     * Registered for ACTION_BATTERY_CHANGED, which is a sticky broadcast, so it gets the current
     * level as soon as it is registered.
     */
    var batteryReceiver: BatteryStateReceiver? = null
    var presetIndex = 0
    /**
     * Both managers are assigned in onCreate before refreshSwitches, which reads them. Touching
     * either one before that throws UninitializedPropertyAccessException.
     */
    lateinit var bluetoothManager: BluetoothManager
    lateinit var locationManager: LocationManager
    /**
     * Parallel lists: batteryLevels[i] is the percentage recorded during hour-of-day hours[i], in
     * recording order. Both are replaced by the lists read from preferences, and every trim must
     * cut both at the same index.
     */
    var hours = ArrayList<Int>()
    var batteryLevels = ArrayList<Int>()
    /**
     * Reused buffer for the six x-axis label hours. It is rebuilt from startHour for every plotted
     * point.
     */
    val hourValues = ArrayList<Int>()
    @JvmField
    var typeKey = ArrayList<String>()
    /**
     * While true, recordHourlyLevel merges the stored history, saves it and draws the chart. It is
     * cleared after the first draw, so later calls in this instance leave the lists and chart
     * alone once the "fb" flag is set.
     */
    var firstLoad = true
    val chartEntries = ArrayList<Entry>()
    var comingFrom = ""
    /**
     * Milliseconds the screen must have been open before finishWithAd calls rewardState. 5000 is
     * five seconds.
     */
    val adInterval: Long = 5000
    /** The last battery level received (BatteryStateReceiver). */
    var state = 0
    // The names the dashboard's delayed summary task (DeferredTask 17) uses.
    val activity: BatteryManagementActivity? get() = hostActivity
    val contextActivity: BatteryManagementActivity? get() = currentActivity

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.getInstance().wrapContext(base))
    }

    /**
     * Sets each card pair from live system state. The active card shows when Bluetooth is on,
     * brightness mode is not automatic, the reflected hotspot state is 13, the GPS provider is
     * enabled, or the screen timeout is anything other than 30000 ms.
     */
    fun refreshSwitches() {
        val context = currentActivity ?: return
        if (bluetoothManager.adapter.isEnabled) {
            binding.bluetoothLayout.activeCard.visibility = View.VISIBLE
            binding.bluetoothLayout.inactiveCard.visibility = View.GONE
        } else {
            binding.bluetoothLayout.activeCard.visibility = View.GONE
            binding.bluetoothLayout.inactiveCard.visibility = View.VISIBLE
        }
        val contentResolver = context.contentResolver
        try {
            // getInt without a default throws when the setting is absent, and the catch then
            // leaves the brightness cards as they were.
            if (Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                binding.brightnessLayout.activeCard.visibility = View.GONE
                binding.brightnessLayout.inactiveCard.visibility = View.VISIBLE
            } else {
                binding.brightnessLayout.activeCard.visibility = View.VISIBLE
                binding.brightnessLayout.inactiveCard.visibility = View.GONE
            }
        } catch (_: Exception) {
            // do nothing
        }
        // 13 is compared with the raw value returned by the getWifiApState call read through
        // wifiApState.
        if (wifiApState == 13) {
            binding.hotspotLayout.activeCard.visibility = View.VISIBLE
            binding.hotspotLayout.inactiveCard.visibility = View.GONE
        } else {
            binding.hotspotLayout.activeCard.visibility = View.GONE
            binding.hotspotLayout.inactiveCard.visibility = View.VISIBLE
        }
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            binding.locationLayout.activeCard.visibility = View.GONE
            binding.locationLayout.inactiveCard.visibility = View.VISIBLE
        } else {
            binding.locationLayout.activeCard.visibility = View.VISIBLE
            binding.locationLayout.inactiveCard.visibility = View.GONE
        }
        // A missing timeout reads as 0, which is not 30000, so the active card shows.
        if (Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 0) == 30000) {
            binding.screenTimeoutLayout.activeCard.visibility = View.GONE
            binding.screenTimeoutLayout.inactiveCard.visibility = View.VISIBLE
        } else {
            binding.screenTimeoutLayout.activeCard.visibility = View.VISIBLE
            binding.screenTimeoutLayout.inactiveCard.visibility = View.GONE
        }
        // Runs last so it counts visibility after all five pairs have been set.
        hideEmptySwitchContainer()
    }

    /**
     * Checks usage-stats access. If the check itself throws, nothing changes. If access is
     * missing, it shows the permission layout, hides the content, list and loading views and opens
     * a dialog. If access is granted, it sets settingsGranted and shows the content and list.
     */
    fun handleWriteSettings(layer: DashboardBinding) {
        val activity = hostActivity ?: return
        val isGranted: Boolean
        try {
            isGranted = activity.isUsageStatsGranted()
        } catch (_: Exception) {
            return
        }
        val up = layer.usageListLayout
        val cl = layer.usageContentLayout
        val bg = layer.usagePermissionLayout
        try {
            if (!isGranted) {
                PrefsManager.getInstance(activity).setBoolean("isOutside", true)
                bg.visibility = View.VISIBLE
                cl.visibility = View.GONE
                up.visibility = View.GONE
                layer.usageLoadingLayout.visibility = View.GONE
                val currentActivity = currentActivity ?: return
                // The dialog reference is kept so onDestroy can dismiss it. Dialog type 3 uses
                // NotificationHandler 23 as its action.
                writeSettingsDialog =
                    currentActivity.showCustomDialog(
                        null,
                        getString(R.string.permission),
                        getString(R.string.please_allow_usage_access),
                        3,
                        null,
                        NotificationHandler(this, 23),
                        "BatteryManagmentFragemnt",
                    )
            } else {
                settingsGranted = true
                bg.visibility = View.GONE
                cl.visibility = View.VISIBLE
                up.visibility = View.VISIBLE
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Hides the switch container when none of its direct children is VISIBLE. It never sets the
     * container back to VISIBLE, so calling it cannot show a container again.
     */
    fun hideEmptySwitchContainer() {
        val container = binding.switchcontainer
        val childCount = container.childCount
        var visibleChildren = 0

        for (i in 0..<childCount) {
            val child = container.getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                visibleChildren++
            }
        }
        if (visibleChildren == 0) {
            container.visibility = View.GONE
        }
    }

    /**
     * Writes automatic brightness mode only when it is not already set (a missing value reads as
     * 0, which is manual). It shows the inactive card before the write. Writing a system setting
     * needs write-settings access, so callers check Settings.System.canWrite first, and any
     * failure is swallowed after the card has changed.
     */
    fun enableAutoBrightness() {
        val context = currentActivity ?: return
        try {
            if (Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0) != Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                binding.brightnessLayout.activeCard.visibility = View.GONE
                binding.brightnessLayout.inactiveCard.visibility = View.VISIBLE
                Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Three exits. With appOpenAdEnabled it returns to MainActivity. Otherwise, if more than
     * adInterval has passed since onCreate (created at t, left at t + 6000 ms), it calls
     * rewardState with true before finishing. A quicker exit just finishes.
     */
    fun finishWithAd() {
        exitTime = System.currentTimeMillis()
        if ((application as MainApplication).appOpenAdEnabled) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else if (exitTime - createdTime > adInterval) {
            rewardState?.invoke(true)
            finish()
        } else {
            finish()
        }
    }

    // Hidden WifiManager API, read through reflection
    val wifiApState: Int
        get() {
            // The state is read fresh on every access. A null currentActivity or a missing method
            // ends in an exception that reaches the caller.
            val wifiManager = (currentActivity?.applicationContext)?.getSystemService(WIFI_SERVICE) as WifiManager
            val method = wifiManager.javaClass.getMethod("getWifiApState")
            method.isAccessible = true
            return method.invoke(wifiManager) as Int
        }

    /**
     * Cancels any load still running, then starts BatteryUsageLoader.load in a coroutine on the IO
     * dispatcher, passing currentActivity, the given activity and this. Nothing starts when
     * currentActivity is null.
     */
    fun loadChartData(activity: BatteryManagementActivity) {
        compactGapFollowUpTask?.cancel()
        val currentActivity = currentActivity
        if (currentActivity != null) {
            compactGapFollowUpTask = CoroutineScope(Dispatchers.IO).launch(
                block = { BatteryUsageLoader(currentActivity, activity, this@BatteryManagementActivity).load() },
            )
        }
    }

    /**
     * Returning from the location settings (1001) or the tethering settings (1002) refreshes the
     * cards, since the user may have changed them there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            refreshSwitches()
        }
        if (requestCode == 1002) {
            @Suppress("DEPRECATION")
            refreshSwitches()
        }
        // 1003: auto brightness is applied only if write-settings access was granted in the
        // meantime.
        if (requestCode == 1003 && Settings.System.canWrite(hostActivity)) {
            enableAutoBrightness()
        }
        // 1004: if Bluetooth is on, it is turned off only with BLUETOOTH_CONNECT above API 30, or
        // BLUETOOTH at or below it. Without the permission the cards stay as they were.
        if (requestCode == 1004) {
            val adapter = bluetoothManager.adapter
            if (adapter.isEnabled) {
                val layer = binding
                val sv = layer.bluetoothLayout.inactiveCard
                val up = layer.bluetoothLayout.activeCard
                if (Build.VERSION.SDK_INT > 30) {
                    val a = hostActivity
                    if (a != null && ContextCompat.checkSelfPermission(
                            a, android.Manifest.permission.BLUETOOTH_CONNECT
                        ) ==
                        PERMISSION_GRANTED
                    ) {
                        adapter.disable()
                        up.visibility = View.GONE
                        sv.visibility = View.VISIBLE
                        hideEmptySwitchContainer()
                    }
                } else {
                    val a = hostActivity
                    if (a != null && ContextCompat.checkSelfPermission(
                            a, android.Manifest.permission.BLUETOOTH
                        ) ==
                        PERMISSION_GRANTED
                    ) {
                        adapter.disable()
                        up.visibility = View.GONE
                        sv.visibility = View.VISIBLE
                        hideEmptySwitchContainer()
                    }
                }
            }
        }
        // 90: when usage access is now granted, settingsGranted is set and the usage load starts.
        // The analytics event fires only for launches that set comingFrom. A null hostActivity
        // takes this path too.
        if (requestCode == 90) {
            val activity = hostActivity
            if (activity == null || activity.isUsageStatsGranted()) {
                if (comingFrom.isNotEmpty()) {
                    logEvent(
                        this,
                        "splash_JF_sug_scr_batt_mngr_batt_use_ena",
                        "Clicks on the Enable button on the Battery Usage Dialog box,Note: (This dialog box only appears in android versions below 10)",
                    )
                }
                settingsGranted = true
                val currentActivity = currentActivity
                if (currentActivity != null) {
                    loadChartData(currentActivity)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (supportFragmentManager.fragments.size > 0) {
            val visibleFragment = supportFragmentManager.fragments.last()
            if (visibleFragment is BtInfoFragmet) {
                visibleFragment.showExitAdIfReady()
            } else {
                finishWithAd()
            }
        } else {
            finishWithAd()
        }
    }

    /**
     * One handler for every registered view, matched by identity (===) against the binding's
     * views. A view that matches none does nothing.
     */
    override fun onClick(v: View) {
        val layer = binding
        if (v === layer.optimizeButton) {
            // -0x1 is 0xFFFFFFFF, which is opaque white.
            layer.toolbar.titleText.setTextColor(-0x1)
            layer.toolbar.infoIcon.visibility = View.GONE
            layer.toolbar.backIcon.setImageResource(R.drawable.ic_dashboard_icon)
            val activity = hostActivity
            if (activity != null) {
                val context = currentActivity
                if (context != null) {
                    if (context.isNetworkConnected()) {
                        optimizedOffline = false
                        // While connected, the interstitial is asked for when counter is a
                        // multiple of 5 (0, 5, 10 …), and counter is left as it is here. On other
                        // clicks counter is incremented, so 3 becomes 4.
                        interstitialAsked = counter % 5 == 0
                        if (interstitialAsked) {
                            NativeAdManager.showInterstitialAd(context, AdConfigManager.PROCESSING_INTER_AD, BatteryAdCallback(context, this, 0), ActionLambda(9), BatteryAdCallback(context, this, 1))
                        } else counter++
                    } else optimizedOffline = true

                    val window = context.window
                    if (window != null) {
                        setLightStatusBar(window, false)
                    }
                    // Status bar and toolbar get the same color. Any exception while setting them
                    // is ignored.
                    try {
                        val statusWindow = context.window
                        statusWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusWindow.statusBarColor = ContextCompat.getColor(context, R.color.your_desired_status_bar_color)
                        binding.toolbar.toolbarLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.your_desired_status_bar_color))
                    } catch (_: Exception) {
                    }
                    logFirebaseEvent(activity, "battery_management_process_complete")

                    // Offline, the result layout switches straight to completed, the suggestion ad
                    // loads and the rating dialog may show. Online, DelayedAction 19 is posted to
                    // run after 1000 ms instead.
                    if (optimizedOffline) {
                        loadSuggestNativeAd()
                        val insights = binding.resultLayout
                        insights.suggestionLayout.visibility = View.VISIBLE
                        insights.processingLayout.visibility = View.GONE
                        insights.completedLayout.visibility = View.VISIBLE
                        insights.progressLayout.visibility = View.GONE
                        insights.doneAnimation.playAnimation()
                        context.showRatingDialogIfNeeded()
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(19, this, context), 1000)
                    }
                }
            }
        } else if (v === layer.durationSelector) {
            val tvTimeDuration = layer.timeDurationText
            val activity = hostActivity ?: return
            val popup = ListPopupWindow(activity)

            // Popup is 150dp wide and opens to the left of the anchor
            popup.width = (150 * Resources.getSystem().displayMetrics.density).toInt()
            // A negative offset of the anchor's width moves the popup left. At density 2.0 the 150
            // dp width is 300 px.
            popup.horizontalOffset = -tvTimeDuration.width
            popup.setDropDownGravity(Gravity.START)
            val popupAdapter = OptionPopupAdapter(activity, typeKey)

            popup.anchorView = tvTimeDuration
            popup.setAdapter(popupAdapter)
            // Item clicks and dismissal go to their listener classes, and popupMenu keeps the
            // window so onDestroy can dismiss it.
            popup.setOnItemClickListener(BatteryItemClickListener(this, popup))
            popup.setOnDismissListener(
                BatteryPopupDismissListener(),
            )
            popup.show()
            popupMenu = popup
        } else if (v === layer.toolbar.infoIcon) {
            // Adds the info fragment over fragment_container on the back stack, so onBackPressed
            // finds it as the last fragment. A new Intent carries no extras, so the arguments are
            // null.
            val newFragment: Fragment = BtInfoFragmet()
            val args = Intent()
            val context = currentActivity
            if (context != null) {
                newFragment.arguments = args.extras
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.fragment_container, newFragment)
                transaction.addToBackStack(null)
                transaction.commit()
            }
        } else if (v === layer.usagePermissionLayout) {
            // Tapping the permission layout runs the usage-access check again, which shows the
            // prompt while access is still missing.
            handleWriteSettings(layer)
        } else if (v === layer.bluetoothLayout.toggleLayout) {
            // From API 33 this branch only opens the Bluetooth settings screen, and only when the
            // adapter is on.
            if (Build.VERSION.SDK_INT >= 33) {
                val adapter = bluetoothManager.adapter
                if (adapter.isEnabled) {
                    try {
                        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                        startActivity(intent)
                    } catch (_: Exception) { }
                }
            } else if (Build.VERSION.SDK_INT > 30) {
                // API 31 and 32: BLUETOOTH_CONNECT is a runtime permission. When it is denied, a
                // dialog with DialogActionCallback 24 shows instead of disabling Bluetooth.
                val a = hostActivity
                if (a != null && ContextCompat.checkSelfPermission(a, android.Manifest.permission.BLUETOOTH_CONNECT) ==
                    PERMISSION_DENIED
                ) {
                    val context = currentActivity ?: return
                    val title = getString(R.string.permission_required)
                    val message = getString(R.string.please_grant_bluetooth_connect_permission)
                    val positiveText = getString(R.string.ok)
                    val negativeText = getString(R.string.cancel)
                    getString(R.string.cancel)
                    context.showCustomDialog(
                        title,
                        message,
                        positiveText,
                        0,
                        negativeText,
                        DialogActionCallback(this, 24),
                        null,
                    )
                } else {
                    val adapter = bluetoothManager.adapter
                    if (adapter.isEnabled) {
                        // The cards flip before disable() is called, so the off state shows
                        // whatever that call returns.
                        binding.bluetoothLayout.activeCard.visibility = View.GONE
                        binding.bluetoothLayout.inactiveCard.visibility = View.VISIBLE
                        hideEmptySwitchContainer()
                        adapter.disable()
                    }
                }
            } else {
                val adapter = bluetoothManager.adapter
                if (adapter.isEnabled) {
                    binding.bluetoothLayout.activeCard.visibility = View.GONE
                    binding.bluetoothLayout.inactiveCard.visibility = View.VISIBLE
                    hideEmptySwitchContainer()
                    adapter.disable()
                }
            }
        } else if (v === layer.locationLayout.toggleLayout) {
            // Opens location settings only while GPS is on. Result 1001 then refreshes the cards.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    1001,
                )
            }
        } else if (v === layer.hotspotLayout.toggleLayout) {
            // Opens the system tethering screen by explicit component when the hotspot state is
            // 13. Result 1002 then refreshes the cards.
            if (this.wifiApState == 13) {
                val intent = Intent(Intent.ACTION_MAIN, null)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                val componentName = ComponentName(
                    "com.android.settings",
                    "com.android.settings.TetherSettings",
                )
                intent.component = componentName
                startActivityForResult(intent, 1002)
            }
        } else if (v === layer.brightnessLayout.toggleLayout) {
            // Changing the brightness mode needs write-settings access, and without it
            // showEnableDialog asks for it.
            if (Settings.System.canWrite(hostActivity)) {
                enableAutoBrightness()
                hideEmptySwitchContainer()
            } else {
                showEnableDialog()
            }
        } else if (v === layer.screenTimeoutLayout.toggleLayout) {
            val a = hostActivity
            if (a != null) {
                if (Settings.System.canWrite(a)) {
                    // 30000 ms is 30 seconds, the value refreshSwitches treats as already set.
                    Settings.System.putInt(a.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 30000)
                    binding.screenTimeoutLayout.activeCard.visibility = View.GONE
                    binding.screenTimeoutLayout.inactiveCard.visibility = View.VISIBLE
                    hideEmptySwitchContainer()
                } else {
                    showEnableDialog()
                }
            }
        } else if (v === layer.resultLayout.junkCleanerCard) {
            // Each suggestion card opens its screen and finishes this one. The settings card is
            // the exception and keeps this screen open.
            startActivity(Intent(currentActivity, ZenbeBexActivity::class.java))
            finish()
        } else if (v === layer.resultLayout.settingsCard) {
            AppNavigator.openScreen(this, "settings", null)
        } else if (v === layer.resultLayout.appManagerCard) {
            startActivity(Intent(currentActivity, AppManagerActivity::class.java))
            finish()
        } else if (v === binding.resultLayout.duplicateFilesCard || v === binding.resultLayout.duplicateFilesButton) {
            startActivity(Intent(currentActivity, DuplicateFilesActivity::class.java))
            finish()
        } else if (v === binding.resultLayout.whatsAppCleanerCard || v === binding.resultLayout.whatsAppCleanerButton) {
            startActivity(Intent(currentActivity, WtsAppCleanerActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DashboardBinding.bind(layoutInflater.inflate(R.layout.dashboard, null, false))
        setContentView(binding.root)
        // Both handles are set before anything else, since most steps below read them.
        currentActivity = this
        hostActivity = this

        createdTime = System.currentTimeMillis()
        if (intent.extras != null) {
            // A missing extra leaves comingFrom empty, so the request-90 check skips the
            // event.
            comingFrom = intent?.getStringExtra("ComingFroms") ?: ""
        }
        val activity = hostActivity
        if (activity != null) {
            logFirebaseEvent(activity, "battery_management_process_start")
        }
        val layer = binding
        val header: LanguageBinding = layer.toolbar
        val toolbarIcon = header.backIcon as ImageView
        toolbarIcon.setImageResource(R.drawable.ic_back)
        val insights = layer.resultLayout
        insights.resultHeader.visibility = View.GONE
        // The top native ad loads only when the BackoffFactory flag is_show_bm_main_native is
        // true.
        if (BackoffFactory.getInstance().getBoolean("is_show_bm_main_native")) {
            NativeAdManager.loadNativeAd(this, AdConfigManager.BM_MAIN_NATIVE_AD, binding.nativeAdContainer, KoinModuleBlock(26), KoinModuleBlock(27),
            )
        }
        typeKey = arrayListOf(getString(R.string.permission), getString(R.string.usage_access))

        val binding1 = binding
        binding1.bluetoothLayout.iconImage.setImageResource(R.drawable.img_bluetooth)
        binding1.hotspotLayout.iconImage.setImageResource(R.drawable.img_hotsport)
        binding1.brightnessLayout.iconImage.setImageResource(R.drawable.img_brigntness)
        binding1.screenTimeoutLayout.iconImage.setImageResource(R.drawable.img_screen_time)
        // Receiver modes are 0 for Bluetooth, 2 for location and 1 for hotspot, and the battery
        // receiver created later uses 3. Each one is paired with the filter of the same kind.
        bluetoothReceiver = BatteryStateReceiver(this, 0)
        locationReceiver = BatteryStateReceiver(this, 2)
        wifiReceiver = BatteryStateReceiver(this, 1)
        bluetoothFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        locationFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        wifiFilter = IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED")
        val currentActivity = currentActivity
        if (currentActivity != null) {
            initAdManager(this)
        }
        // Watches the brightness mode on the main looper. If registration fails, the error is
        // logged and the screen carries on without the observer.
        val observer = SettingsObserver(this, Handler(Looper.getMainLooper()), 1)
        brightnessObserver = observer
        try {
            hostActivity?.contentResolver?.registerContentObserver(
                Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE),
                true,
                observer,
            )
        } catch (e: Exception) {
            Log.e("TAG", "onViewCreated: " + e.message)
        }

        val currentActivity1 = currentActivity

        if (currentActivity1 != null) {
            // Must run before refreshSwitches, which reads both lateinit managers.
            bluetoothManager = currentActivity1.getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
            locationManager = currentActivity1.getSystemService(LOCATION_SERVICE) as LocationManager
            if (isDarkMode(hostActivity)) {
                configureStatusBar(false, currentActivity1)
            } else {
                configureStatusBar(true, currentActivity1)
            }
        }
        toolbarIcon.setOnClickListener(ActionClickListener(this, 9))
        // The usage-access check and card refresh run before the click listeners are attached.
        handleWriteSettings(layer)
        refreshSwitches()
        batteryReceiver = BatteryStateReceiver(this, 3)
        val up = header.infoIcon as ImageView
        up.visibility = View.VISIBLE
        header.divider.visibility = View.GONE
        header.titleText.text = getString(R.string.battery_management)
        val bm = layer.bluetoothLayout
        bm.titleText.text = getString(R.string.bluetooth_management)
        val ll = layer.locationLayout
        ll.titleText.text = getString(R.string.location_management)
        val hl = layer.hotspotLayout
        hl.titleText.text = getString(R.string.hotspot_management)
        val sl = layer.brightnessLayout
        sl.titleText.text = getString(R.string.screen_brightness_management)
        val tt = layer.screenTimeoutLayout
        tt.titleText.text = getString(R.string.screen_time_out)
        layer.usagePermissionLayout.setOnClickListener(this)
        bm.toggleLayout.setOnClickListener(this)
        ll.toggleLayout.setOnClickListener(this)
        hl.toggleLayout.setOnClickListener(this)
        tt.toggleLayout.setOnClickListener(this)
        sl.toggleLayout.setOnClickListener(this)
        layer.durationSelector.setOnClickListener(this)
        up.setOnClickListener(this)
        layer.optimizeButton.setOnClickListener(this)
        insights.junkCleanerCard.setOnClickListener(this)
        insights.appManagerCard.setOnClickListener(this)
        insights.duplicateFilesCard.setOnClickListener(this)
        insights.duplicateFilesButton.setOnClickListener(this)
        insights.whatsAppCleanerCard.setOnClickListener(this)
        insights.whatsAppCleanerButton.setOnClickListener(this)
        insights.settingsCard.setOnClickListener(this)
        // The utils-level adWrapper points at a callback on this activity until onDestroy sets it
        // back to null.
        adWrapper = AppSettingsCallback(this)
        val homeFilter = IntentFilter()
        homeFilter.addAction(Intent.ACTION_BATTERY_CHANGED)

        val context = currentActivity
        // Battery is registered first. Since ACTION_BATTERY_CHANGED is sticky, its current value
        // arrives right away.
        context?.registerReceiver(batteryReceiver, homeFilter)
        context?.registerReceiver(bluetoothReceiver, bluetoothFilter)
        context?.registerReceiver(locationReceiver, locationFilter)
        context?.registerReceiver(wifiReceiver, wifiFilter)
        // DeferredTask 17 runs 500 ms later on the main thread.
        Handler(Looper.getMainLooper()).postDelayed(DeferredTask(this, 17), 500)
    }

    /**
     * Releases what onCreate set up: dialogs, ad views, the four receivers, the popup, the load
     * job, adWrapper and the brightness observer. Receivers and the observer are unregistered
     * through currentActivity and hostActivity, so those references are cleared last.
     */
    override fun onDestroy() {
        super.onDestroy()
        // binding is lateinit, and this check skips view cleanup when onCreate never bound the
        // layout.
        if (::binding.isInitialized) {
            val layer = binding
            settingsDialog?.dismiss()
            writeSettingsDialog?.dismiss()
            layer.nativeAdContainer.removeAllViews()
            layer.resultLayout.suggestNativeAdContainer.removeAllViews()
        }
        val context = currentActivity
        if (context != null) {
            // The status bar style is set again from the dark-mode state on the way out.
            if (isDarkMode(hostActivity)) {
                configureStatusBar(false, context)
            } else {
                configureStatusBar(true, context)
            }
            batteryReceiver?.let { context.unregisterReceiver(it) }
            bluetoothReceiver?.let { context.unregisterReceiver(it) }
            locationReceiver?.let { context.unregisterReceiver(it) }
            wifiReceiver?.let { context.unregisterReceiver(it) }
        }
        popupMenu?.dismiss()
        compactGapFollowUpTask?.cancel()
        compactGapFollowUpTask = null
        adWrapper = null
        val observer = brightnessObserver
        if (observer != null) {
            val a = hostActivity
            a?.contentResolver?.unregisterContentObserver(observer)
        }
        brightnessObserver = null
        currentActivity = null
        hostActivity = null
    }

    /**
     * Moves the list highlight to the chosen position and redraws. A null adapter ignores the
     * selection.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (adapter != null) {
            adapter!!.selectedPosition = position
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Asks for write-settings access with dialog type 0 and WriteSettingsCallback 25, and keeps
     * the dialog for onDestroy. Nothing shows once currentActivity is null.
     */
    fun showEnableDialog() {
        val context = currentActivity
        if (context != null) {
            settingsDialog = context.showCustomDialog(
                null,
                getString(R.string.allow_system_settings_permissions),
                getString(R.string.allow),
                0,
                null,
                WriteSettingsCallback(this, 25),
                null,
            )
        } else {
            return
        }
    }

    /**
     * Keeps one battery level per hour of day. On first launch (pref "fb" still 0.0) it sets "fb",
     * starts both lists with this hour alone and schedules an inexact hourly RTC_WAKEUP alarm to
     * BatteryinfoReceiver. Otherwise, on the first call in this instance, it reloads the stored
     * lists and replaces this hour's entry. While firstLoad holds, the lists are saved, the usage
     * load may start and the chart is built.
     */
    fun recordHourlyLevel(batteryLevel: Int) {
        val currentHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        // With a null hostActivity the left side is null, which does not equal 0.0f, so the call
        // counts as not a first launch.
        val isFirstLaunch = hostActivity?.let { PrefsManager.getInstance(it).prefs.getFloat("fb", 0.0f) } == 0.0f

        if (isFirstLaunch) {
            hostActivity?.let {
                PrefsManager.getInstance(it).prefs.edit()
                    .putFloat("fb", 1.0f)
                    .apply()
            }
            hours.clear()
            batteryLevels.clear()
            hours.add(currentHour)
            batteryLevels.add(batteryLevel)
            val currentActivity = currentActivity
            if (currentActivity != null) {
                val alarmManager = currentActivity.getSystemService(ALARM_SERVICE) as AlarmManager

                val applicationContext = currentActivity.applicationContext
                val intent = Intent(applicationContext, BatteryinfoReceiver::class.java)
                val pendingIntent = PendingIntent.getBroadcast(
                    currentActivity, 0, intent,
                    PendingIntent.FLAG_MUTABLE,
                )
                // 3600000 ms is one hour, and the first alarm is due at once.
                alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis(),
                    3600000,
                    pendingIntent,
                )
            }
        } else if (firstLoad) {
            hours.clear()
            batteryLevels.clear()
            hostActivity?.let { activity ->
                val prefsManager = PrefsManager.getInstance(activity)
                hours = prefsManager.getIntList("hours")
                batteryLevels = prefsManager.getIntList("bp")
            }
            // The old entry for this hour is removed so the new level goes to the end, keeping
            // recording order. At hour 14, stored [12, 14, 15] becomes [12, 15, 14]. If the hour
            // was stored twice, only the first copy is removed and the contains check below skips
            // the append.
            val oldIndex = hours.indexOf(currentHour)
            if (oldIndex != -1) {
                hours.removeAt(oldIndex)
                batteryLevels.removeAt(oldIndex)
            }
            if (!hours.contains(currentHour)) {
                hours.add(currentHour)
                batteryLevels.add(batteryLevel)
            }
            // Drop the hours recorded before the one following the current hour
            var hourToKeep = 0
            // At hour 14, [12, 15, 18, 2, 9, 14] finds 15 at index 1 and drops 12, leaving [15,
            // 18, 2, 9, 14]. At hour 23 startHour is 24, which no HOUR_OF_DAY value equals, so
            // nothing is dropped.
            for (hour in hours) {
                val startHour = currentHour + 1
                if (hour == startHour || (hour > startHour && hour - currentHour + 1 < 1 - currentHour)) {
                    hourToKeep = hour
                    break
                }
            }
            if (hourToKeep != 0) {
                // batteryLevels is cut first because both cuts take their index from hours.
                // Cutting hours first would make indexOf return 0 for the second cut, which would
                // then remove nothing.
                batteryLevels.subList(0, hours.indexOf(hourToKeep)).clear()
                hours.subList(0, hours.indexOf(hourToKeep)).clear()
            }
        }
        val activity = hostActivity
        if (activity != null && firstLoad) {
            val prefsManager = PrefsManager.getInstance(activity)
            prefsManager.putIntList("hours", hours)
            PrefsManager.getInstance(activity).putIntList("bp", batteryLevels)
            // The usage load starts here only after usage access has been granted.
            if (settingsGranted) {
                currentActivity?.let { loadChartData(it) }
            }
            // The first axis label is the hour after now, so the axis runs through the next 23
            // hours and ends near the current one.
            val startHour: Int = currentHour + 1
            val layer = binding
            val colors = ArrayList<Int>()
            chartEntries.clear()
            var firstPointAdded = false
            for ((pointIndex, hour) in hours.withIndex()) {
                // Label hours are startHour plus 0, 4, 8, 12, 16 and 20, wrapped into 0–23. At
                // hour 14 they are [15, 19, 23, 3, 7, 11]. They depend only on startHour, so each
                // iteration rebuilds the same list.
                val matchingHours = hourValues.apply {
                    clear()
                    for (i in 0..5) {
                        val checkHour = (i * 4) + startHour
                        if (checkHour == 24) {
                            add(0)
                        } else if (checkHour > 24) {
                            add(checkHour - 24)
                        } else {
                            add(checkHour)
                        }
                    }
                }
                // X position between the six axis labels, which are four hours apart
                var position = 0.0
                // Each hour moves 0.33 along the axis, and midnight is treated as 24. A first
                // label later than the hour puts it after the wrap. With the labels above, hour 2
                // meets label 3 at index 3 and gets (3 − 1) + (4 − 1) × 0.33, about 2.99. Hour 12
                // is past the last label and gets 5 + 1 × 0.33 = 5.33.
                for (i in 0 until matchingHours.size) {
                    val checkHour = if (hour != 0) hour else 24
                    val slotHour = matchingHours[i]
                    if (matchingHours[0] > checkHour) {
                        if (matchingHours.last() < slotHour) {
                            continue
                        }
                        if (slotHour > checkHour) {
                            position = (matchingHours.indexOf(slotHour) - 1) + (4 - (slotHour - checkHour)) * 0.33
                            break
                        }
                        if (checkHour > matchingHours.last()) {
                            position = (matchingHours.size - 1) + (checkHour - matchingHours.last()) * 0.33
                            break
                        }
                        if (matchingHours.last() != checkHour) {
                            continue
                        }
                        position = matchingHours.indexOf(checkHour).toDouble()
                        break
                    } else {
                        // Here the hour is at or after the first label. Hour 18 meets label 19 at
                        // index 1 and gets 0 + 3 × 0.33, about 0.99, while hour 15 lands exactly
                        // on index 0.
                        if (slotHour > checkHour) {
                            position = (matchingHours.indexOf(slotHour) - 1) + (4 - (slotHour - checkHour)) * 0.33
                            break
                        }
                        if (slotHour == checkHour) {
                            position = matchingHours.indexOf(checkHour).toDouble()
                            break
                        }
                        // The slotHour < first label test is false at i = 0, so matchingHours[i -
                        // 1] is read only from i = 1 on.
                        if (slotHour < matchingHours[0] && slotHour >= 0 &&
                            matchingHours[i - 1] > 19 && checkHour > 20
                        ) {
                            position = (4 - (24 - checkHour)) * 0.33 + (matchingHours.indexOf(slotHour) - 1)
                            break
                        }
                    }
                }
                // These are exact double comparisons, so only a result equal to the literal moves.
                // 5.99 would pass the axis maximum of 5.9, and 5.85 keeps the point inside it.
                if (position == 5.99) {
                    position = 5.85
                }
                if (position == 4.99) {
                    position = 4.85
                }
                if (position == 3.99) {
                    position = 3.85
                }
                if (position == 2.99) {
                    position = 2.85
                }
                if (position == 1.99) {
                    position = 1.85
                }
                if (position == 0.99) {
                    position = 0.85
                }
                // Before the first real point, a level-0 point is added at the same x when the
                // first stored hour is not startHour, so the line rises from the bottom.
                if (!firstPointAdded) {
                    if (matchingHours.first() != hours.first()) {
                        chartEntries.add(Entry(position.toFloat(), 0.0f))
                    }
                    firstPointAdded = true
                }
                chartEntries.add(Entry(position.toFloat(), batteryLevels[pointIndex].toFloat()))
            }
            // Entries arrive in recording order, which wraps past midnight. Sorting by x puts them
            // in axis order before colors are assigned.
            Collections.sort(chartEntries) { first, second -> first.x.compareTo(second.x) }
            val batteryChart = layer.batteryChart
            val xAxis = batteryChart.xAxis
            // HourAxisFormatter gets startHour to label positions 0 to 5, and the axis spans 0 to
            // 5.9.
            xAxis.valueFormatter = HourAxisFormatter(startHour)
            xAxis.axisMinimum = 0.0f
            xAxis.axisMaximum = 5.9f
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            batteryChart.xAxis?.isEnabled = true

            val dataSet = LineDataSet(chartEntries, "Data Set 1")
            // Segments that drop by 5% or more are drawn red
            for (i in 0 until chartEntries.size) {
                // One color per entry, where entry i colors the segment to i + 1. A step from 80
                // to 74 is red (a drop of 6) and 80 to 77 is green. The last entry is always
                // green.
                val current = chartEntries[i].y
                if (i < chartEntries.size - 1) {
                    val next = chartEntries[i + 1].y
                    if (next < current) {
                        if (current - next >= 5.0f) {
                            colors.add(Color.RED)
                        } else {
                            colors.add(Color.GREEN)
                        }
                    } else {
                        colors.add(Color.GREEN)
                    }
                } else {
                    colors.add(Color.GREEN)
                }
            }
            dataSet.setColors(colors)
            dataSet.valueTextColor = Color.BLACK
            dataSet.setDrawValues(false)
            dataSet.setDrawCircles(false)
            dataSet.lineWidth = 2.0f
            dataSet.enableDashedLine(10.0f, 5.0f, 0.0f)
            dataSet.setDrawFilled(true)
            dataSet.fillColor = ColorTemplate.getHoloBlue()
            dataSet.fillAlpha = 20
            dataSet.axisDependency = YAxis.AxisDependency.RIGHT
            batteryChart.data = LineData(dataSet)
            // The chart is display only: touch, drag and scale are all off.
            batteryChart.setTouchEnabled(false)
            batteryChart.legend?.isEnabled = false
            batteryChart.setDrawGridBackground(false)
            batteryChart.description?.isEnabled = false
            batteryChart.setDragEnabled(false)
            batteryChart.setScaleEnabled(false)
            batteryChart.setDrawMarkers(true)
            batteryChart.legend?.isEnabled = false
            batteryChart.axisRight?.isEnabled = true
            batteryChart.axisLeft?.isEnabled = false
            if (!isDarkMode(hostActivity)) {
                batteryChart.xAxis.textColor = Color.parseColor("#1b1e2f")
            } else {
                batteryChart.xAxis.textColor = Color.parseColor("#ebedff")
            }
            batteryChart.xAxis?.setDrawGridLines(false)
            batteryChart.axisRight?.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            batteryChart.axisRight?.valueFormatter = PercentValueFormatter()
            // Values follow the right axis, fixed at 0–100 with a label every 20 percent.
            batteryChart.axisRight?.axisMinimum = 0.0f
            batteryChart.axisRight?.axisMaximum = 100.0f
            batteryChart.axisRight?.granularity = 20.0f
            batteryChart.axisRight?.isGranularityEnabled = true
            batteryChart.axisRight?.setDrawGridLines(true)
            batteryChart.axisLeft?.setDrawGridLines(false)
            batteryChart.axisRight?.setDrawAxisLine(false)
            batteryChart.axisLeft?.setDrawAxisLine(false)
            batteryChart.axisRight
            batteryChart.axisLeft
            if (!isDarkMode(hostActivity)) {
                batteryChart.axisRight.textColor = Color.parseColor("#1b1e2f")
            } else {
                batteryChart.axisRight.textColor = Color.parseColor("#ebedff")
            }
            batteryChart.invalidate()
            // Cleared only after drawing, so the chart is built once per instance.
            firstLoad = false
        }
    }

    /** The app manager suggestion's line: the number of installed user apps (BatteryResultFunction). */
    fun showInstalledAppCount(count: Int) {
        // May be called after the activity is destroyed or before binding exists, and then it
        // returns without touching any view.
        if (isDestroyed || !::binding.isInitialized) return
        // The count and unit show in red (#f44c4c), followed by the other two strings in the
        // default color.
        binding.resultLayout.appCountText.text = Html.fromHtml(
            "<font color=#f44c4c>" + count + " " + getString(R.string.apps_unit) + "  </font>" +
                getString(R.string.apps_installed_on) + " " + getString(R.string.this_device),
            Html.FROM_HTML_MODE_LEGACY,
        )
    }

    /**
     * Loads the suggestion native ad into the result layout only when the flag
     * is_show_bm_suggest_native is true. The offline optimize path calls it.
     */
    fun loadSuggestNativeAd() {
        if (BackoffFactory.getInstance().getBoolean("is_show_bm_suggest_native")) {
            NativeAdManager.loadNativeAd(this, AdConfigManager.BM_SUGGEST_NATIVE_AD, binding.resultLayout.suggestNativeAdContainer, KoinModuleBlock(28), KoinModuleBlock(25))
        }
    }

    /**
     * Nothing to reset when the selection clears.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
