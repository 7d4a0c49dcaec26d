/*
 * Handles Google Mobile Ads full-screen events for several ad owners in one class: target holds
 * the owner, and type chooses the class it is cast to and what each event does. Type 0 is
 * OpenAdManager, 1 AppOpenAdManager and 2 InterAdLoader. Types 3 to 8 are BannerAdHolder,
 * AdLoaderHolder, InterstitialAdHolder, RewardedAdHolder, SplashAdHolder and ExitAdHolder. For
 * types 0 to 2 the adapter updates the owner's state, logs and fires its hooks. For holder types
 * it runs the base method and forwards the event to the holder's listener. A target whose class
 * does not match its type throws ClassCastException in the first branch that casts it.
 */
package ads2

import android.util.Log
import app.util2.AppHelper
import bridge.AdLoaderHolder
import bridge.BannerAdHolder
import adapter.InterstitialAdHolder
import adapter.RewardedAdHolder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import helpers.AdUtils
import mediation.ExitAdHolder
import mediation.SplashAdHolder
import shared.Constants
import storage.ViewFinder

/**
 * type is fixed at construction, so every event of one ad takes the same branch in all five
 * methods. OpenAdLoadCallback builds type 0, and AppOpenAdManager builds type 1 through the
 * secondary constructor.
 */
class FullScreenCallbackAdapter(
    val target: Any,
    val type: Int
) : FullScreenContentCallback() {

    // The helper is accepted but not used; this always builds an app-open callback.
    constructor(adManager: AppOpenAdManager, helper: AppHelper) : this(adManager, 1)

    /**
     * Only types 1, 2 and 5 to 8 handle clicks. Types 0, 3 and 4, and any other value, only reach
     * the base method.
     */
    override fun onAdClicked() {
        when (type) {
            1 -> {
                val adManager = target as AppOpenAdManager
                AdUtils.logDebug("${adManager.adConfig.name} Ad clicked", "AppOpenAdX")
                AdUtils.logEvent(adManager.appContext, "${adManager.adConfig.name}_app_open_ad_clicked")
                // The click hook is optional; the click is logged either way.
                adManager.adClickedCallback?.invoke()
            }
            2 -> {
                super.onAdClicked()
                val loader = target as InterAdLoader
                // Each InterAdLoader signal is nullable, so a loader without one still logs the
                // event.
                loader.clickSignal?.h(Constants.INSTANCE)
                AdUtils.logEvent(loader.application, "${loader.adConfigManager.name}_clicked")
                Log.i("loadInterAdX", "onAdClicked")
                AdUtils.logDebug("${loader.adConfigManager.name} onAdClicked", "InterAdLoaderX")
            }
            5 -> {
                // Holder branches run the base method first and then pass the event to the
                // holder's listener, which is called without a null check.
                super.onAdClicked()
                val holder = target as InterstitialAdHolder
                holder.listener.onAdClicked()
            }
            6 -> {
                super.onAdClicked()
                val holder = target as RewardedAdHolder
                holder.listener.onAdClicked()
            }
            7 -> {
                super.onAdClicked()
                val holder = target as SplashAdHolder
                holder.listener.onAdClicked()
            }
            8 -> {
                super.onAdClicked()
                val holder = target as ExitAdHolder
                holder.listener.onAdClicked()
            }
            else -> super.onAdClicked()
        }
    }

    /**
     * Here the else branch covers type 8 and every unlisted value by casting target to
     * ExitAdHolder, rather than only running the base method as onAdClicked does.
     */
    override fun onAdDismissedFullScreenContent() {
        when (type) {
            0 -> {
                val adManager = target as OpenAdManager
                // Type 0 reports a close only through closeCallback; isLoaded and loadedAd on
                // OpenAdManager are left as they are.
                adManager.closeCallback.invoke()
                Log.d("OpenAdManager", "On AppOpen Dismiss")
            }
            1 -> {
                val adManager = target as AppOpenAdManager
                // isShowing is cleared before the hooks run. onActivityStarted then tracks
                // activities again, and a dismiss hook that calls showAdIfAvailable gets past its
                // isShowing guard.
                adManager.isShowing = false
                AdUtils.logDebug("${adManager.adConfig.name} Ad Close", "AppOpenAdX")
                AdUtils.logEvent(adManager.appContext, "${adManager.adConfig.name}_app_open_ad_close")
                // The dialog is dismissed but the field is not nulled; only onActivityDestroyed
                // clears it.
                adManager.dialog?.dismiss()
                adManager.adDismissedCallback?.invoke()
            }
            2 -> {
                val loader = target as InterAdLoader
                AdUtils.logDebug("${loader.adConfigManager.name} Ad dismissed", "InterAdLoaderX")
                loader.dismissSignal?.h(Constants.INSTANCE)
                // Pairs with setInterAdShowing(true) in the type 2 show branch, so the stored flag
                // spans the time from show to dismiss.
                ViewFinder.setInterAdShowing(loader.application, false)
                Log.i("loadInterAdX", "onAdDismissedFullScreenContent")
                InterAdLoader.resetState(loader)
            }
            3 -> {
                super.onAdDismissedFullScreenContent()
                val holder = target as BannerAdHolder
                holder.listener.onAdClosed()
            }
            4 -> {
                super.onAdDismissedFullScreenContent()
                val holder = target as AdLoaderHolder
                holder.listener.onAdClosed()
            }
            5 -> {
                super.onAdDismissedFullScreenContent()
                val holder = target as InterstitialAdHolder
                holder.listener.onAdClosed()
            }
            6 -> {
                super.onAdDismissedFullScreenContent()
                val holder = target as RewardedAdHolder
                holder.listener.onAdClosed()
            }
            7 -> {
                super.onAdDismissedFullScreenContent()
                val holder = target as SplashAdHolder
                holder.listener.onAdClosed()
            }
            else -> {
                super.onAdDismissedFullScreenContent()
                val holder = target as ExitAdHolder
                holder.listener.onAdClosed()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when (type) {
            // A failed show reaches OpenAdManager through the same closeCallback as a dismiss, so
            // its caller continues the same way in both cases.
            0 -> {
                val adManager = target as OpenAdManager
                adManager.closeCallback.invoke()
                Log.d("OpenAdManager", "Ad Failed To Show Full-Screen Content: ${error.message}")
            }
            1 -> {
                val adManager = target as AppOpenAdManager
                // The ad is dropped and isShowing cleared before loadAd because loadAd returns
                // early while an ad is still available. In this order a replacement request goes
                // out at once, unless one is already loading.
                adManager.loadedAd = null
                adManager.isShowing = false
                val message = error.message
                AdUtils.logDebug(message, "-->")
                adManager.loadAd()
                // Any loading dialog is closed even though no ad appeared.
                adManager.dialog?.dismiss()
                AdUtils.logDebug("${adManager.adConfig.name}_show_error_${error.message}", "AppOpenAdX")
                AdUtils.logEvent(adManager.appContext, "${adManager.adConfig.name}_app_open_ad_show_error")
            }
            2 -> {
                val loader = target as InterAdLoader
                AdUtils.logDebug("${loader.adConfigManager.name} Ad failed to show ${error.message}", "InterAdLoaderX")
                // The failed ad is dropped before resetState, and unlike the dismiss branch the
                // inter-ad-showing flag is not changed here.
                loader.ad = null
                Log.i("loadInterAdX", "onAdFailedToShowFullScreenContent")
                InterAdLoader.resetState(loader)
            }
            3 -> {
                super.onAdFailedToShowFullScreenContent(error)
                val holder = target as BannerAdHolder
                // Holders get the numeric code plus the full string form of the error, not just
                // its message.
                holder.listener.onAdFailedToShow(error.code, error.toString())
            }
            4 -> {
                super.onAdFailedToShowFullScreenContent(error)
                val holder = target as AdLoaderHolder
                holder.listener.onAdFailedToShow(error.code, error.toString())
            }
            5 -> {
                super.onAdFailedToShowFullScreenContent(error)
                val holder = target as InterstitialAdHolder
                holder.listener.onAdFailedToShow(error.code, error.toString())
            }
            6 -> {
                super.onAdFailedToShowFullScreenContent(error)
                val holder = target as RewardedAdHolder
                holder.listener.onAdFailedToShow(error.code, error.toString())
            }
            7 -> {
                super.onAdFailedToShowFullScreenContent(error)
                val holder = target as SplashAdHolder
                holder.listener.onAdFailedToShow(error.code, error.toString())
            }
            else -> {
                // As in the dismiss method, type 8 and every unlisted value are handled as
                // ExitAdHolder.
                super.onAdFailedToShowFullScreenContent(error)
                val holder = target as ExitAdHolder
                holder.listener.onAdFailedToShow(error.code, error.toString())
            }
        }
    }

    /**
     * Types 1 to 8 handle impressions; type 0 and any unlisted value only run the base method.
     */
    override fun onAdImpression() {
        when (type) {
            1 -> {
                val adManager = target as AppOpenAdManager
                AdUtils.logDebug("${adManager.adConfig.name} Ad impression", "AppOpenAdX")
                AdUtils.logEvent(adManager.appContext, "${adManager.adConfig.name}_app_open_ad_impression")
                adManager.adImpressionCallback?.invoke()
            }
            2 -> {
                super.onAdImpression()
                val loader = target as InterAdLoader
                AdUtils.logEvent(loader.application, "${loader.adConfigManager.name}_impression")
                loader.impressionSignal?.h(Constants.INSTANCE)
                AdUtils.logDebug("${loader.adConfigManager.name} onAdImpression", "InterAdLoaderX")
                Log.i("loadInterAdX", "onAdImpression")
            }
            3 -> {
                super.onAdImpression()
                val holder = target as BannerAdHolder
                holder.listener.onAdImpression()
            }
            4 -> {
                super.onAdImpression()
                val holder = target as AdLoaderHolder
                holder.listener.onAdImpression()
            }
            5 -> {
                super.onAdImpression()
                val holder = target as InterstitialAdHolder
                holder.listener.onAdImpression()
            }
            6 -> {
                super.onAdImpression()
                val holder = target as RewardedAdHolder
                holder.listener.onAdImpression()
            }
            7 -> {
                super.onAdImpression()
                val holder = target as SplashAdHolder
                holder.listener.onAdImpression()
            }
            8 -> {
                super.onAdImpression()
                val holder = target as ExitAdHolder
                holder.listener.onAdImpression()
            }
            else -> super.onAdImpression()
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (type) {
            // Type 0 has no work on show; OpenAdManager reacts only to dismiss and show failure.
            0 -> {}
            1 -> {
                val adManager = target as AppOpenAdManager
                // The shown ad is cleared and a replacement load starts at once; clearing loadedAd
                // first is what gets loadAd past its early return. isShowing stays true until
                // dismiss or show failure, so showAdIfAvailable stays blocked while this ad is on
                // screen.
                adManager.loadedAd = null
                adManager.loadAd()
                adManager.dialog?.dismiss()
                AdUtils.logDebug("${adManager.adConfig.name} Ad show", "AppOpenAdX")
                AdUtils.logEvent(adManager.appContext, "${adManager.adConfig.name}_app_open_ad_show")
            }
            2 -> {
                val loader = target as InterAdLoader
                AdUtils.logEvent(loader.application, "${loader.adConfigManager.name}_show")
                AdUtils.logDebug("${loader.adConfigManager.name} Ad showed", "InterAdLoaderX")
                // The shown interstitial is cleared and the shared showing flag is set. A new load
                // starts only when isAdLoadAgain is set, and it reuses the loader's load callbacks
                // and its click and impression signals; dismissSignal and showSignal are not
                // passed to reload.
                loader.ad = null
                ViewFinder.setInterAdShowing(loader.application, true)
                loader.showSignal?.h(Constants.INSTANCE)
                if (loader.adConfigManager.isAdLoadAgain) {
                    loader.reload(
                        loader.adConfigManager,
                        loader.loadedCallback,
                        loader.failedCallback,
                        loader.clickSignal,
                        loader.impressionSignal
                    )
                }
                Log.i("loadInterAdX", "onAdShowedFullScreenContent")
                InterAdLoader.resetState(loader)
            }
            3 -> {
                super.onAdShowedFullScreenContent()
                val holder = target as BannerAdHolder
                holder.listener.onAdOpened()
            }
            4 -> {
                super.onAdShowedFullScreenContent()
                val holder = target as AdLoaderHolder
                holder.listener.onAdOpened()
            }
            5 -> {
                super.onAdShowedFullScreenContent()
                val holder = target as InterstitialAdHolder
                holder.listener.onAdOpened()
            }
            6 -> {
                super.onAdShowedFullScreenContent()
                val holder = target as RewardedAdHolder
                holder.listener.onAdOpened()
            }
            7 -> {
                super.onAdShowedFullScreenContent()
                val holder = target as SplashAdHolder
                holder.listener.onAdOpened()
            }
            else -> {
                super.onAdShowedFullScreenContent()
                val holder = target as ExitAdHolder
                holder.listener.onAdOpened()
            }
        }
    }
}
