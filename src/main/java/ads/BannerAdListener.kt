/*
 * Reacts to the outcome of one banner ad load on the after-call screen, and logs each ad event
 * through the manager's logger. When the banner loads, it attaches a paid-event handler, hides the
 * screen's loading view and calls the activity's scheduleDelayedAction. When the load fails, it
 * retries the slot with a native ad under the configured AdMob native id. If no usable id is
 * configured, it hides the whole ad layout and then schedules the delayed action. On the fallback
 * path this listener does not call scheduleDelayedAction itself.
 */
package ads

import android.view.View
import app.ads.AdEventHandler
import app.notification.SharedStateHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.milavia.aftercall.presentation.main.ACMainActivity
import utils.AdUtils

class BannerAdListener(
    val manager: NativeAdManager,
    val bannerAdId: String,
    val adView: AdView,
    val activityHolder: SharedStateHolder
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        manager.logger.debug("Banner Ad onAdClicked bannerAdId: $bannerAdId", AdUtils.tagOf(this))
    }

    override fun onAdClosed() {
        super.onAdClosed()
        manager.logger.debug("Banner Ad onAdClosed bannerAdId: $bannerAdId", AdUtils.tagOf(this))
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        manager.logger.info(
            """
                                
                                end load Banner Ad with error onAdFailedToLoad {
                                    bannerAdId: $bannerAdId,
                                    error = $loadAdError
                                }
                            """.trimIndent(), AdUtils.tagOf(this)
        )
        // The holder's target must be an ACMainActivity, or the cast throws, including when the
        // target is null.
        val activity = activityHolder.target as ACMainActivity
        val fallbackId = activity.configurationProvider.adsConfiguration?.adMobNativeId
        // A null configuration or id and a blank id get the same handling: the ad layout is
        // hidden, then the delayed action is scheduled. The two cases differ only in the message
        // that is logged.
        if (fallbackId != null) {
            if (!fallbackId.isBlank()) {
                // Replaces the failed banner with a native ad load under the configured id.
                activity.loadNativeAd(fallbackId, true)
            } else {
                activity.binding.adItem.adLayout.visibility = View.GONE
                activity.scheduleDelayedAction()
                activity.logger.info(
                    "empty adsConfiguration adMobNativeId in AfterCall",
                    AdUtils.tagOf(activityHolder)
                )
            }
        } else {
            activity.binding.adItem.adLayout.visibility = View.GONE
            activity.scheduleDelayedAction()
            activity.logger.info(
                "empty adsConfiguration data in AfterCall",
                AdUtils.tagOf(activityHolder)
            )
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        manager.logger.debug("Banner Ad onAdImpression bannerAdId: $bannerAdId", AdUtils.tagOf(this))
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        manager.logger.debug("end load Banner Ad success bannerAdId: $bannerAdId", AdUtils.tagOf(this))
        // The paid-event handler is attached only after the banner has loaded, with this AdView as
        // its source.
        adView.setOnPaidEventListener(AdEventHandler(8, adView, manager))
        val activity = activityHolder.target as ACMainActivity
        // Only the loading view is hidden here, so adLayout, and the banner inside it, stays
        // visible.
        activity.binding.adItem.loadingView.visibility = View.GONE
        activity.scheduleDelayedAction()
        activity.logger.info(
            "load banner ad in AfterCall completed",
            AdUtils.tagOf(activityHolder)
        )
    }

    override fun onAdOpened() {
        super.onAdOpened()
        manager.logger.debug("Banner Ad onAdOpened bannerAdId: $bannerAdId", AdUtils.tagOf(this))
    }
}
