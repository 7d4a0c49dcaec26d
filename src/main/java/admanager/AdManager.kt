package admanager

import android.content.Context
import android.widget.FrameLayout
import adrequest.NativeAdRequest
import app.notification.SharedStateHolder

/** The after-call screen's ads: a native ad, a banner, and releasing what was loaded. */
interface AdManager {
    fun loadNativeAd(context: Context, nativeAdId: String, container: FrameLayout, request: NativeAdRequest, waitForAd: Boolean)

    fun loadBannerAd(bannerAdId: String, container: FrameLayout, activityHolder: SharedStateHolder)

    fun clearAllAds()
}
