/*
 * Keeps at most one interstitial request in flight. load first stores the placement config and the
 * four signals it is given. A held ad goes straight to the loaded signal. Otherwise the ads SDK is
 * asked, unless a load is already running or AdUtils reports ads disabled. The SDK callback clears
 * isLoading and either keeps the ad, attaches the full-screen adapter and signals it, or signals
 * the error message. The callbacks read the signal fields when they fire, so results reach
 * whichever screen called load last.
 */
package ads2

import android.app.Dialog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.hm.admanagerx.AdConfigManager
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication
import utils.AdUtils

/**
 * Loads and holds one interstitial for a placement. The callbacks are lifecycle-bound signals of
 * the screen that asked; the full-screen events reach them through FullScreenCallbackAdapter
 * type 2. mIsAdLoaded is set while the held ad is on screen, and resetState clears it.
 */
class InterAdLoader(val application: MainApplication) {
    /**
     * Set on every load call; reading it before the first load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adConfigManager: AdConfigManager
    /**
     * Once set, later load calls hand this ad back instead of requesting a new one.
     */
    var ad: InterstitialAd? = null
    /**
     * True from the SDK request until either SDK callback runs; while true, load only swaps the
     * signals.
     */
    var isLoading: Boolean = false
    var mIsAdLoaded: Boolean = false
    var mWaitingLayout: Dialog? = null
    var loadedCallback: AdSignal? = null
    var failedCallback: AdSignal? = null
    var clickSignal: AdSignal? = null
    var impressionSignal: AdSignal? = null
    var showSignal: AdSignal? = null
    var dismissSignal: AdSignal? = null

    val mApplication: MainApplication get() = application
    val mInterstitialAd: InterstitialAd? get() = ad
    /**
     * Shares its backing field with clickSignal, so setting either one replaces what load stored.
     */
    var mAdClickedCallback: AdSignal?
        get() = clickSignal
        set(value) {
            clickSignal = value
        }
    var mAdDismissedCallback: AdSignal?
        get() = dismissSignal
        set(value) {
            dismissSignal = value
        }

    fun load(
        adConfigManager: AdConfigManager,
        loadedCallback: AdSignal?,
        failedCallback: AdSignal?,
        clickSignal: AdSignal?,
        impressionSignal: AdSignal?,
    ) {
        this.adConfigManager = adConfigManager
        this.loadedCallback = loadedCallback
        this.failedCallback = failedCallback
        this.clickSignal = clickSignal
        this.impressionSignal = impressionSignal
        // A held ad wins even when ads are disabled, because this check comes before the disabled
        // check.
        val held = ad
        if (held != null) {
            loadedCallback?.h(held)
            return
        }
        // A second call during a load starts no request; the running load's result goes to the
        // signals this call just stored.
        if (isLoading || AdUtils.isAdDisabled(application, adConfigManager)) {
            return
        }
        isLoading = true
        AdUtils.logDebug("${adConfigManager.name} Ad load request", "InterAdLoaderX")
        AdUtils.logEvent(application, "${adConfigManager.name}_request")
        // admobAdId is a string resource id, resolved to the unit id through getString.
        InterstitialAd.load(
            application,
            application.getString(adConfigManager.admobAdId),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    isLoading = false
                    ad = interstitialAd
                    interstitialAd.fullScreenContentCallback = FullScreenCallbackAdapter(this@InterAdLoader, 2)
                    AdUtils.logDebug("${adConfigManager.name} Ad loaded", "InterAdLoaderX")
                    AdUtils.logEvent(application, "${adConfigManager.name}_loaded")
                    // Reads the field rather than the load parameter, so a caller that replaced
                    // the signals mid-load gets the ad.
                    this@InterAdLoader.loadedCallback?.h(interstitialAd)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                    AdUtils.logDebug("${adConfigManager.name} Ad failed ${loadAdError.message}", "InterAdLoaderX")
                    AdUtils.logEvent(application, "${adConfigManager.name}_failed")
                    // The ad field stays unchanged, and the LoadAdError message String goes to the
                    // failure signal.
                    this@InterAdLoader.failedCallback?.h(loadAdError.message)
                }
            },
        )
    }

    /**
     * Behaves exactly like load, so with an ad held it fetches nothing new.
     */
    fun reload(
        adConfigManager: AdConfigManager,
        loadedCallback: AdSignal?,
        failedCallback: AdSignal?,
        clickSignal: AdSignal?,
        impressionSignal: AdSignal?,
    ) = load(adConfigManager, loadedCallback, failedCallback, clickSignal, impressionSignal)

    companion object {
        /** Ends a show: the loader is free again and its loading dialog is closed. */
        @JvmStatic
        fun resetState(loader: InterAdLoader) {
            loader.mIsAdLoaded = false
            // Dismisses only a dialog that is still showing; nulling it afterwards makes a repeat
            // call leave the dialog alone.
            loader.mWaitingLayout?.let { if (it.isShowing) it.dismiss() }
            loader.mWaitingLayout = null
        }
    }
}
