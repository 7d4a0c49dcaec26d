/*
 * Builds the view for a loaded native ad. invoke reads the holder from the shared reference at
 * call time and inflates the holder config's layout into the container. It fills that layout's
 * asset views and swaps it in for the container's children before passing the ad on.
 */
package ads2

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import kotlin.jvm.internal.Ref

/**
 * Runs when a native ad has loaded: the placement's ad layout is filled with the ad and replaces
 * whatever the container showed (the loading placeholder), then the screen's callback gets the ad.
 */
class NativeAdLoadedCallback(
    val showCallback: ((Any?) -> Any?)?,
    val holderRef: Ref.ObjectRef<NativeAdHolder?>,
    val container: FrameLayout?,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // A value that is not a NativeAd throws ClassCastException here.
        val nativeAd = value as NativeAd
        val holder = holderRef.element
        // With no container or no holder yet, no view is built, but showCallback still receives
        // the ad.
        if (container != null && holder != null) {
            // attachToRoot is false, so the view gets the container's layout params but is added
            // only below, after the old children are removed.
            val adView = LayoutInflater.from(container.context)
                .inflate(holder.mAdConfigManager.nativeAdLayout, container, false)
            // A layout whose root is not a NativeAdView is still added, just left unfilled.
            if (adView is NativeAdView) {
                populate(nativeAd, adView)
            }
            container.removeAllViews()
            container.addView(adView)
        }
        showCallback?.invoke(nativeAd)
        return Unit
    }

    private fun populate(nativeAd: NativeAd, adView: NativeAdView) {
        adView.findViewById<TextView>(R.id.ad_headline)?.let {
            it.text = nativeAd.headline
            adView.headlineView = it
        }
        adView.findViewById<TextView>(R.id.ad_body)?.let {
            it.text = nativeAd.body
            // A missing body or call-to-action becomes INVISIBLE and keeps its space, while a
            // missing icon becomes GONE below.
            it.visibility = if (nativeAd.body == null) View.INVISIBLE else View.VISIBLE
            adView.bodyView = it
        }
        adView.findViewById<Button>(R.id.ad_call_to_action)?.let {
            it.text = nativeAd.callToAction
            it.visibility = if (nativeAd.callToAction == null) View.INVISIBLE else View.VISIBLE
            adView.callToActionView = it
        }
        adView.findViewById<ImageView>(R.id.ad_app_icon)?.let {
            it.setImageDrawable(nativeAd.icon?.drawable)
            it.visibility = if (nativeAd.icon == null) View.GONE else View.VISIBLE
            adView.iconView = it
        }
        adView.findViewById<MediaView>(R.id.ad_media)?.let {
            it.mediaContent = nativeAd.mediaContent
            adView.mediaView = it
        }
        // Called after every asset view is registered on adView.
        adView.setNativeAd(nativeAd)
    }
}
