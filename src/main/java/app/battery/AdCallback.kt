package app.battery

import android.app.Activity
import ads2.AppOpenAdManager
import utils.AdUtils

/**
 * Ad callbacks, chosen by [kind]. Kind 2 runs when the loading dialog before an app-open ad closes
 * and shows the held ad over [activity]; with none held the manager is free again. Kinds 16/19
 * (a suggestion screen's native ad loaded) and 17/20 (it failed) only log.
 */
class AdCallback(val kind: Int, val manager: AppOpenAdManager?, val activity: Activity?) : () -> Any?, (Any?) -> Any? {

    constructor(kind: Int) : this(kind, null, null)

    override fun invoke(): Any? {
        val appOpenAdManager = manager ?: return Unit
        val ad = appOpenAdManager.loadedAd
        if (ad != null && activity != null) {
            ad.show(activity)
        } else {
            appOpenAdManager.isShowing = false
        }
        return Unit
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            16, 19 -> AdUtils.log("onAdLoaded", "-->")
            else -> AdUtils.log("onAdFailed", "-->")
        }
        return Unit
    }
}
