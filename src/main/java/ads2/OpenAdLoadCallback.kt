/*
 * Handles the load result for OpenAdManager. On success it marks the manager loaded, stores the ad
 * and attaches a type 0 FullScreenCallbackAdapter. On failure it only fires failedCallback and
 * logs the response info.
 */
package ads2

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class OpenAdLoadCallback(val adManager: OpenAdManager) :
    AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        adManager.failedCallback.invoke()
        Log.d("OpenAdManager", "Ad Failed To Load, Reason: ${loadAdError.responseInfo}")
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        adManager.isLoaded = true
        adManager.loadedAd = ad
        Log.d("OpenAdManager", "onAdLoaded:" + adManager.isLoaded)
        ad.fullScreenContentCallback = FullScreenCallbackAdapter(adManager, 0)
    }
}
