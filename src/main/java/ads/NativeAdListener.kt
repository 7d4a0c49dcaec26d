/*
 * Three AdMob AdListener implementations that turn ad lifecycle callbacks into logging, analytics
 * and UI or mediation signals. NativeAdRequestCallback follows one native load for the after-call
 * screen. When the request asks for it, that callback hides the loader or the ad layout and
 * schedules the activity's delayed action. NativeExpressAdCallback reports clicks, failures and
 * impressions as analytics events named after the config manager, and pushes them to the holder's
 * live data. NativeAdLoaderListener relays each callback to a MediationNativeListener on behalf of
 * an adapter, and reports a loaded ad through zza with a mapper rather than through onAdLoaded.
 */
package ads

import adrequest.NativeAdRequest
import ads2.NativeAdHolder
import android.view.View
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.ads.mediation.a_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.zzf
import com.google.android.gms.ads.formats.zzg
import com.google.android.gms.ads.formats.zzi
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.internal.ads.zzbgt
import com.hm.admanagerx.AdConfigManager
import com.milavia.aftercall.presentation.main.ACMainActivity
import utils.AdUtils

/**
 * Serves only as a namespace for the two nested listener classes and holds no state.
 */
class NativeAdListener {

    /**
     * Created once per native load in NativeAdManager.loadNativeAd. It carries the ad unit id for
     * logging and the request whose screen it updates.
     */
    class NativeAdRequestCallback(
        val manager: NativeAdManager,
        val nativeAdId: String,
        val request: NativeAdRequest
    ) : AdListener() {

        override fun onAdClicked() {
            super.onAdClicked()
            manager.logger.debug(
                "Native Ad onAdClicked nativeAdId: $nativeAdId",
                AdUtils.tagOf(this)
            )
        }

        override fun onAdClosed() {
            super.onAdClosed()
            manager.logger.debug(
                "Native Ad onAdClosed nativeAdId: $nativeAdId",
                AdUtils.tagOf(this)
            )
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            manager.logger.info(
                """
                                
                                            end load Native Ad with error onAdFailedToLoad {
                                                nativeAdId: $nativeAdId,
                                                error = $loadAdError
                                            }
                                        """.trimIndent(), AdUtils.tagOf(this)
            )
            // With hideLoader false the screen is left as it is. Otherwise a failure hides the ad
            // layout, while a success (below) hides only the loading view.
            if (request.hideLoader) {
                // The request's activity must be an ACMainActivity, or the cast throws.
                val activity = request.activity as ACMainActivity
                activity.binding.adItem.adLayout.visibility = View.GONE
                activity.scheduleDelayedAction()
            }
        }

        override fun onAdImpression() {
            super.onAdImpression()
            manager.logger.debug(
                "Native Ad onAdImpression nativeAdId: $nativeAdId",
                AdUtils.tagOf(this)
            )
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            manager.logger.debug(
                "end load Native Ad success nativeAdId: $nativeAdId",
                AdUtils.tagOf(this)
            )
            if (request.hideLoader) {
                val activity = request.activity as ACMainActivity
                activity.binding.adItem.loadingView.visibility = View.GONE
                activity.scheduleDelayedAction()
            }
        }

        override fun onAdOpened() {
            super.onAdOpened()
            manager.logger.debug(
                "Native Ad onAdOpened nativeAdId: $nativeAdId",
                AdUtils.tagOf(this)
            )
        }
    }

    /**
     * Each event name is the config manager's name plus a suffix. For example, a name of
     * home_native gives home_native_clicked, home_native_failed and home_native_impression.
     */
    class NativeExpressAdCallback(
        val configManager: AdConfigManager,
        val holder: NativeAdHolder
    ) : AdListener() {

        override fun onAdClicked() {
            super.onAdClicked()
            val adName = configManager.name
            AdUtils.log("$adName onAdClicked", "NativeAdLoaderX")
            AdUtils.logEvent(holder.application, "${configManager.name}_clicked")
            // The live data fields are nullable; when one is null the event is only logged and
            // sent to analytics.
            holder.clickLiveData?.h(Unit)
        }

        /**
         * Unlike the other callbacks here, this one does not call super before reporting.
         */
        override fun onAdFailedToLoad(adError: LoadAdError) {
            configManager.name
            val errorMessage = adError.toString()
            AdUtils.log(errorMessage, "NativeAdLoaderX")
            AdUtils.logEvent(holder.application, "${configManager.name}_failed")
            // Only the error's message goes to the live data, while the full error text goes to
            // the log.
            holder.errorLiveData?.h(adError.message)
        }

        override fun onAdImpression() {
            super.onAdImpression()
            AdUtils.logEvent(holder.application, "${configManager.name}_impression")
            AdUtils.log("${configManager.name} onAdImpression", "NativeAdLoaderX")
            // The flag is set before the live data is notified, so an observer of the impression
            // already sees impressionRecorded as true.
            holder.impressionRecorded = true
            holder.impressionLiveData?.h(Unit)
        }
    }
}

/**
 * Bridges AdListener callbacks and the three implemented interfaces to mediationListener, always
 * passing owner as the adapter the events belong to.
 */
class NativeAdLoaderListener(
    val owner: AbstractAdViewAdapter,
    val mediationListener: MediationNativeListener
) : AdListener(), zzi, zzg, zzf {

    override fun onAdClicked() {
        mediationListener.onAdClicked(owner)
    }

    override fun onAdClosed() {
        mediationListener.onAdClosed(owner)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        mediationListener.onAdFailedToLoad(owner, adError)
    }

    override fun onAdImpression() {
        mediationListener.onAdImpression(owner)
    }

    override fun onAdLoaded() {
        // Loaded ads are reported from zza with their mapper.
    }

    override fun onAdOpened() {
        mediationListener.onAdOpened(owner)
    }

    /**
     * Copies the loaded ad's assets into a mapper and reports it as the loaded ad. Both override
     * flags are set to true, so the mapper, not the SDK, takes over impression recording and click
     * handling.
     */
    override fun zza(nativeAd: UnifiedNativeAd) {
        val mapper: UnifiedNativeAdMapper = a_2().apply {
            headline = nativeAd.zzh()
            images = nativeAd.zzk()
            body = nativeAd.zzf()
            icon = nativeAd.zzb()
            callToAction = nativeAd.zzg()
            advertiser = nativeAd.zze()
            setStarRating(nativeAd.zzc())
            store = nativeAd.zzj()
            price = nativeAd.zzi()
            zzd(nativeAd.zzd())
            overrideImpressionRecording = true
            overrideClickHandling = true
            zze(nativeAd.zza())
        }
        mediationListener.onAdLoaded(owner, mapper)
    }

    /**
     * Forwards the arguments unchanged to the mediation listener, adding owner in front.
     */
    override fun zzb(unifiedNativeAd: zzbgt, eventName: String?) {
        mediationListener.zze(owner, unifiedNativeAd, eventName)
    }

    override fun zzc(unifiedNativeAd: zzbgt) {
        mediationListener.zzd(owner, unifiedNativeAd)
    }
}
