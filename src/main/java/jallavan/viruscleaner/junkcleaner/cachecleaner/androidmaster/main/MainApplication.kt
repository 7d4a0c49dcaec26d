/*
 * Process-wide setup and shared state for the app. attachBaseContext runs first and fills
 * appStorage, which activities read in their own attachBaseContext. onCreate then builds the
 * module container if AdUtils is not marked ready, gives WebView its own data directory outside
 * the main process, wires the ad manager, maps the stored theme preference onto AppCompat's night
 * mode, activates the subscription SDK and Crashlytics, and may start a duplicate-file scan.
 * onConfigurationChanged relaunches the task whenever the night-mode bits change. The public flags
 * are plain fields that activities read and set, such as appOpenAdEnabled in
 * PermissionsRequestActivity.onDestroy.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main

import ads2.NativeAdManager
import adsupport.AdUtils
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.webkit.WebView
import app.compat.CompatHolder
import com.adapty.Adapty
import com.adapty.models.AdaptyConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.hm.admanagerx.AdConfigManager
import androidx.appcompat.app.AppCompatDelegate
import app.duplicates.DuplicateScanner
import helpers.hasStorageAccess
import locale.LocaleHelper
import modules.AppModules
import prefs.PrefsManager
import registry.GlobalContainer
import setup.ContainerSetup
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

class MainApplication : Application() {
    /**
     * Mutable flags shared with activities through the application instance; of these, this class
     * itself reads only duplicateScanRunning and themeApplied.
     */
    var splashAdShown = false
    var appOpenAdEnabled = false
    var themeApplied = false
    var duplicateScanRunning = false
    /**
     * Alias property: reads and writes go straight through to themeApplied, so both names always
     * see the same value.
     */
    var mThemeApplied: Boolean
        get() = themeApplied
        set(value) { themeApplied = value }
    var keepCallbacks = false
    var mainActivityPending = false
    var skipIntentHandling = false
    var openedFromJunkIntent = false
    /**
     * Last seen night-mode bits. onCreate seeds them from the current configuration, so a
     * configuration change relaunches only when the mode really differs.
     */
    private var lastNightMode = Configuration.UI_MODE_NIGHT_UNDEFINED

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.getInstance().updateLocale(this)
        // Relaunch the app when the night mode changes so it is applied everywhere
        val nightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Example: when the system switches from light to dark, the masked value goes from
        // UI_MODE_NIGHT_NO to UI_MODE_NIGHT_YES. lastNightMode is updated before the relaunch, so
        // a later callback with the same mode is ignored.
        if (nightMode != lastNightMode) {
            lastNightMode = nightMode
            try {
                val intent = packageManager.getLaunchIntentForPackage(packageName)
                // CLEAR_TASK together with NEW_TASK wipes the current task and starts the launch
                // activity fresh; NEW_TASK is needed when starting from an application context.
                intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                intent?.putExtra("themechange", true)
                // Any exception from building or starting the intent is only logged, so the
                // process keeps running in the old task.
                startActivity(intent)
            } catch (e: Exception) {
                Log.e("TAG", "resetApplication: ${e.message}")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        lastNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // The container is set up once per process. An existing GlobalContainer is reused,
        // otherwise a new one is started, and ready is set only after all four modules have
        // loaded.
        if (!AdUtils.ready || AdUtils.adsInstance == null) {
            val moduleContainer = GlobalContainer.current
                ?: GlobalContainer.start(ContainerSetup(applicationContext, 1))
            AdUtils.adsInstance = moduleContainer
            moduleContainer.loadModules(
                AppModules.firstModule,
                AppModules.secondModule,
                AppModules.thirdModule,
                AppModules.fourthModule
            )
            AdUtils.ready = true
        }
        // From Android P, processes of one app cannot share a WebView data directory. So every
        // process whose name differs from the package name gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // The application must be set before initAppOpenAd, which follows it.
        NativeAdManager.application = this
        NativeAdManager.initAppOpenAd(AdConfigManager.APP_OPEN_BG_AD)
        val prefsManager = PrefsManager.getInstance(this)
        val themeMode = prefsManager.getString("thememode")
        // Stored value to night mode: defaultmode follows the system, darkmode forces night and
        // lightmode forces day. The first branch also writes defaultmode, so later launches take
        // the second branch. Any other value leaves the default night mode unchanged.
        when {
            themeMode.equals("", ignoreCase = false) -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                prefsManager.putString("thememode", "defaultmode")
            }

            themeMode.equals("defaultmode", ignoreCase = false) ->
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

            themeMode.equals("darkmode", ignoreCase = false) ->
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

            themeMode.equals("lightmode", ignoreCase = false) ->
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        Adapty.activate(
            applicationContext, AdaptyConfig.Builder(
                getString(R.string.adapty_public_sdk_key)
            ).build()
        )
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // The duplicate scan runs only with storage access and while duplicateScanRunning is false. Any
        // exception is only printed, so a failed scan never aborts startup.
        if (hasStorageAccess(this) && !duplicateScanRunning) {
            try {
                val scanner = DuplicateScanner()
                scanner.startScan(applicationContext)
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    companion object {
        /**
         * appStorage stays null until attachBaseContext runs; reading localeHelper before then
         * throws NullPointerException from the !! operator.
         */
        @JvmField
        var appStorage: CompatHolder? = null
        val localeHelper: CompatHolder get() = appStorage!!
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs before onCreate and before any activity is created, so appStorage is filled
        // before activities read it.
        appStorage = CompatHolder(base)
    }
}
