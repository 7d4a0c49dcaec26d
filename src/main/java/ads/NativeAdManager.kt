/*
 * Loads AdMob banner and native ads for the after-call screen and renders native ads into a
 * layout. Native loads go through an AdLoader whose NativeAdLoadCallback stores each ad in
 * nativeAds, keyed by ad unit id. When asked, that callback calls showNativeAd, which inflates a
 * layout, fills it via populateNativeAdView and swaps it into the container. The
 * NativeAdRequestCallback on the same loader updates the screen's loading state. Banner loads
 * create an AdView driven by BannerAdListener. nativeAds is shared state: the load callback writes
 * to it, and clearAllAds destroys and removes every ad in it.
 */
package ads

import admanager.AdManager
import analytics.AnalyticsTracker
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import adrequest.NativeAdRequest
import app.notification.SharedStateHolder
import callstate.CallStateProvider
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.milavia.aftercall.R
import dispatchers.DispatcherProvider
import logging.AppLogger
import utils.AdUtils
import java.util.LinkedHashMap

class NativeAdManager(
    val appContext: Context,
    val logger: AppLogger,
    val analytics: AnalyticsTracker,
    val preferences: CallStateProvider,
    dispatcherProvider: DispatcherProvider
) : AdManager {

    /**
     * Holds the loader of the latest native load; each loadNativeAd call replaces it.
     */
    var adLoader: AdLoader? = null
    /**
     * Kept in insertion order so the load callback can evict the oldest ad once more than five are
     * cached.
     */
    val nativeAds = LinkedHashMap<String, NativeAd>()

    /**
     * Returns the AdView as soon as the load has started; the outcome arrives later through
     * BannerAdListener. Returns null only when creating or starting the view throws.
     */
    fun loadBannerAd(
        activity: Context,
        bannerAdId: String,
        activityHolder: SharedStateHolder
    ): AdView? {
        var result: AdView?
        try {
            result = AdView(activity).apply {
                adUnitId = bannerAdId
                // Every banner gets the fixed medium-rectangle size of 300 by 250 dp.
                setAdSize(AdSize.MEDIUM_RECTANGLE)
                adListener = BannerAdListener(this@NativeAdManager, bannerAdId, this, activityHolder)
                loadAd(AdRequest.Builder().build())
            }
            logger.debug("start load Banner Ad with bannerAdId: $bannerAdId", AdUtils.tagOf(this))
        } catch (e: Exception) {
            logger.error("load Banner Ads error: ${e.printStackTrace()}", AdUtils.tagOf(this))
            result = null
        }
        return result
    }

    /**
     * Loads a native ad for the after-call screen into the cache; with [waitForAd] it is shown in
     * [container] as soon as it has loaded. The result is reported to [request]'s screen.
     */
    override fun loadNativeAd(
        context: Context,
        nativeAdId: String,
        container: FrameLayout,
        request: NativeAdRequest,
        waitForAd: Boolean
    ) {
        try {
            // The ad unit id doubles as the cache key handed to the load callback. The container
            // is passed too, so the callback can show the ad once it has loaded.
            adLoader = AdLoader.Builder(context, nativeAdId)
                .forNativeAd(NativeAdLoadCallback(waitForAd, this, nativeAdId, container))
                .withAdListener(NativeAdListener.NativeAdRequestCallback(this, nativeAdId, request))
                .build()
                .also { it.loadAd(AdRequest.Builder().build()) }
            logger.debug("start load Native Ad with nativeAdId: $nativeAdId", AdUtils.tagOf(this))
        } catch (e: Exception) {
            logger.error("load Native Ads error: $e", AdUtils.tagOf(this))
        }
    }

    /** Loads a banner and puts it in [container], in place of what it showed. */
    override fun loadBannerAd(bannerAdId: String, container: FrameLayout, activityHolder: SharedStateHolder) {
        // The container is cleared only when an AdView was created; on null its current content
        // stays.
        loadBannerAd(container.context, bannerAdId, activityHolder)?.let {
            container.removeAllViews()
            container.addView(it)
        }
    }

    /** Destroys every cached native ad. */
    override fun clearAllAds() {
        nativeAds.values.forEach { it.destroy() }
        nativeAds.clear()
    }

    /**
     * Fills each asset view the layout provides and registers it with adView. A view that is
     * missing or of another type is skipped because of the safe casts. Any exception is logged as
     * a warning and may leave the view partly filled.
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        try {
            (adView.findViewById<View>(R.id.ad_headline) as? TextView)?.apply {
                text = nativeAd.headline
                adView.headlineView = this
            }
            (adView.findViewById<View>(R.id.ad_media) as? MediaView)?.let { mediaView ->
                mediaView.setMediaContent(nativeAd.mediaContent)
                adView.mediaView = mediaView
            }
            (adView.findViewById<View>(R.id.ad_body) as? TextView)?.apply {
                // A missing body or call to action is set to INVISIBLE, which keeps its space in
                // the layout. A missing icon below is set to GONE, which collapses it.
                if (nativeAd.body == null) {
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                    maxLines = 3
                    isSingleLine = false
                    text = nativeAd.body
                }
                adView.bodyView = this
            }
            (adView.findViewById<View>(R.id.ad_call_to_action) as? Button)?.apply {
                if (nativeAd.callToAction == null) {
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                    text = nativeAd.callToAction
                }
                adView.callToActionView = this
            }
            (adView.findViewById<View>(R.id.ad_app_icon) as? ImageView)?.apply {
                if (nativeAd.icon == null) {
                    visibility = View.GONE
                } else {
                    setImageDrawable(nativeAd.icon?.drawable)
                    visibility = View.VISIBLE
                }
                adView.iconView = this
            }
            // Called last, after the asset views have been assigned to adView.
            adView.setNativeAd(nativeAd)
        } catch (e: Exception) {
            logger.warn("on populate Native Ad View error: ${e.printStackTrace()}", AdUtils.tagOf(this))
        }
    }

    fun showNativeAd(
        nativeAdId: String,
        layoutId: Int,
        container: FrameLayout
    ) {
        try {
            // Shows only ads already in the cache; an unknown id is logged and leaves the
            // container unchanged.
            nativeAds[nativeAdId]?.let { nativeAd ->
                val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflated without a parent. If the layout's root is not a NativeAdView, the cast
                // throws and the error is logged below.
                val adView = inflater.inflate(layoutId, null) as NativeAdView
                val activityContent = adView

                populateNativeAdView(nativeAd, activityContent)
                // Replaces whatever the container held, so showing again swaps in a freshly
                // inflated view.
                container.removeAllViews()
                container.addView(adView)
            } ?: run {
                logger.info("on show loaded Native Ads empty Ads loaded", AdUtils.tagOf(this))
            }
        } catch (e: Exception) {
            logger.error("on show loaded Native Ads error: ${e.printStackTrace()}", AdUtils.tagOf(this))
        }
    }
}
