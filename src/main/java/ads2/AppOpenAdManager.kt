/*
 * Holds one app-open ad for the application. loadAd requests it with an AppOpenAdRequestCallback,
 * which writes the ad, its load time and the loading flag back here. showAdIfAvailable attaches a
 * type 1 FullScreenCallbackAdapter and opens a loading dialog over the started activity that the
 * lifecycle callbacks track. appContext and adConfig are lateinit, so they must be set before
 * loading or showing, or Kotlin throws on first access.
 */
package ads2

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.preference.PreferenceManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.hm.admanagerx.AdConfigManager
import app.battery.AdCallback
import app.util2.AppHelper
import callbacks.VoidCallback
import helpers.AdUtils
import remoteconfig.RemoteConfig
import androidx.appcompat.app.AppCompatActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication
import storage.RemoteConfigCache
import java.util.Date

class AppOpenAdManager : Application.ActivityLifecycleCallbacks {

    lateinit var appContext: MainApplication
    lateinit var adConfig: AdConfigManager
    /**
     * These hooks are optional and skipped when null. The request callback fires the loaded and
     * failed hooks, and the type 1 branches of FullScreenCallbackAdapter fire the click,
     * impression and dismiss hooks.
     */
    var adLoadedCallback: VoidCallback? = null
    var adLoadFailedCallback: VoidCallback? = null
    var adClickedCallback: VoidCallback? = null
    var adImpressionCallback: VoidCallback? = null
    var adDismissedCallback: VoidCallback? = null

    lateinit var logTag: String
    var currentActivity: Activity? = null
    var loadedAd: AppOpenAd? = null
    /**
     * AppOpenAdRequestCallback clears isLoading on load or failure. isShowing is cleared on
     * dismiss or show failure, and while it is true onActivityStarted does not replace
     * currentActivity.
     */
    var isLoading: Boolean = false
    var isShowing: Boolean = false
    var dialog: Dialog? = null
    var loadTime: Long = 0

    // A loaded ad is considered usable for four hours.
    fun isAdAvailable(): Boolean {
        // Example: an ad loaded at time T counts as available until T + 14,399,999 ms. At T + 4 *
        // 3600000 = T + 14,400,000 it is expired, so the next show starts a new load instead.
        return loadedAd != null && (Date().time - loadTime < 4 * 3600000)
    }

    fun loadAd() {
        if (isLoading || isAdAvailable()) {
            return
        }
        isLoading = true
        val request = AdRequest.Builder().build()

        try {

            AdUtils.logDebug("${adConfig.name} Ad load request", logTag)
            AdUtils.logEvent(appContext, "${adConfig.name}_app_open_ad_request")

            val appAdId = appContext.getString(R.string.app_open_ad)

            // App Open Ad
            AppOpenAd.load(
                appContext,
                appAdId,
                request,
                AppOpenAdRequestCallback(this)
            )
        } catch (ignored: Exception) {

        }
    }

    fun showAdIfAvailable() {
        val helper = AppHelper(26)
        // Returns early when any of these holds: the remote flag for this ad exists in the cached
        // config and is false, an ad is already showing, the user is ad-free, or the isInterAdShow
        // preference is true. A key missing from the cache does not block the ad.
        if (((RemoteConfigCache.configMap as java.util.Map<Any?, Any>?)?.get(
                adConfig.showAdRemoteConfigKey
            ) != null && !RemoteConfig.getInstance().getBoolean(adConfig.showAdRemoteConfigKey)) ||
            isShowing ||
            AdUtils.isAdFree(appContext) ||
            PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("isInterAdShow", false)
        ) {
            return
        }

        if (!isAdAvailable()) {
            loadAd()
            return
        }

        // The callback is attached first so that show, click, impression and dismiss events reach
        // the type 1 branches that update this manager.
        loadedAd?.fullScreenContentCallback = FullScreenCallbackAdapter(this, helper)
        isShowing = true

        // Copied into a local because Kotlin cannot smart-cast the mutable currentActivity
        // property to AppCompatActivity.
        val activity = currentActivity
        // The loading dialog opens only for an AppCompatActivity while
        // NativeAdManager.initialized is false.
        if (activity is AppCompatActivity && !NativeAdManager.initialized) {
            dialog = AdUtils.showAdLoadingDialog(
                adConfig,
                isAdAvailable(),
                activity,
                R.layout.dialog_app_loading,
                AdCallback(2, this, activity)
            )
        } else {
            // Nothing is shown (the splash is up, or no screen is), so the manager is free again.
            isShowing = false
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    /**
     * Cleared when the current activity is destroyed, so a destroyed activity is never kept.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity === currentActivity) {
            dialog = null
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        if (!isShowing) {
            currentActivity = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {}
}
