/*
 * Receives the result of the request made by AppOpenAdManager.loadAd and writes it back into that
 * manager. On success it stores the ad and its load time; on failure it only clears the loading
 * flag. Both paths dismiss any loading dialog and fire the matching hook.
 */
package ads2

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import helpers.AdUtils
import java.util.Date

class AppOpenAdRequestCallback(val adManager: AppOpenAdManager) :
    AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdUtils.logDebug(
            "${adManager.adConfig.name}_error_${loadAdError.message}",
            "AppOpenAdX"
        )
        AdUtils.logEvent(
            adManager.appContext,
            "${adManager.adConfig.name}_app_open_ad_error"
        )
        // Clearing isLoading lets the next loadAd call retry.
        adManager.isLoading = false
        adManager.dialog?.dismiss()
        adManager.adLoadFailedCallback?.invoke()
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        Log.i("ADManagerID", adManager.adConfig.name + " - " + adManager.appContext.applicationContext.getString(adManager.adConfig.admobAdId))
        AdUtils.logDebug(adManager.adConfig.name + " Ad loaded", "AppOpenAdX")
        AdUtils.logEvent(
            adManager.appContext,
            adManager.adConfig.name + "_app_open_ad_loaded"
        )
        adManager.loadedAd = ad
        adManager.isLoading = false
        // isAdAvailable measures the four-hour age from this timestamp.
        adManager.loadTime = Date().time
        adManager.dialog?.dismiss()

        val callback = adManager.adLoadedCallback
        if (callback != null) {
            callback.invoke()
        }
    }
}
