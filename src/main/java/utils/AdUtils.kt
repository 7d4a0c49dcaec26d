package utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import ads2.AdSignal
import ads2.NativeAdManager
import com.hm.admanagerx.AdConfigManager
import config.RemoteConfig
import config.RemoteConfigCache
import network.NetworkUtils

/**
 * The ad helpers the ad managers share: log tags and lines, analytics events, the premium and
 * remote-config gates, lifecycle-bound callbacks and the loading dialog shown before a full-screen
 * ad. The other AdUtils names of the tree (helpers, app.ads, app.util, ads, util) point here.
 */
object AdUtils {

    /** The simple class name of [any], used as a log tag. */
    @JvmStatic
    fun tagOf(any: Any?): String = any?.javaClass?.simpleName ?: "null"

    @JvmStatic
    fun logTag(any: Any?): String = tagOf(any)

    @JvmStatic
    fun tag(any: Any?): String = tagOf(any)

    @JvmStatic
    fun getTag(any: Any?): String = tagOf(any)

    @JvmStatic
    fun describe(any: Any?): String = tagOf(any)

    @JvmStatic
    fun toLogValue(any: Any?): String = tagOf(any)

    @JvmStatic
    fun log(message: String?, tag: String?) {
        Log.d(tag, message ?: "null")
    }

    @JvmStatic
    fun logDebug(message: String?, tag: String?) = log(message, tag)

    @JvmStatic
    fun logEvent(context: Context, eventName: String) {
        app.helpers.logEvent(context, eventName)
    }

    /** The premium (ad-free) state the paywall and the start-up profile check write. */
    @JvmStatic
    fun isPurchased(context: Context): Boolean = NativeAdManager.isAdFree(context)

    @JvmStatic
    fun isAdFree(context: Context): Boolean = isPurchased(context)

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = NetworkUtils.isNetworkAvailable(context)

    /**
     * A placement is off for a premium user, and when its remote-config flag is known (in the
     * cached config) and false.
     */
    @JvmStatic
    fun isAdDisabled(context: Context, adConfigManager: AdConfigManager): Boolean {
        val key = adConfigManager.showAdRemoteConfigKey
        return isPurchased(context) ||
            (RemoteConfigCache.configMap?.get(key) != null && !RemoteConfig.getInstance().getBoolean(key))
    }

    /** [callback] runs with each value while [owner] is started; nothing runs once it is destroyed. */
    @JvmStatic
    fun safeCallback(owner: LifecycleOwner, callback: (Any?) -> Any?): AdSignal = AdSignal(owner, callback)

    @JvmStatic
    fun observe(owner: LifecycleOwner, callback: (Any?) -> Any?): AdSignal = AdSignal(owner, callback)

    /**
     * Shows [layout] as a modal loading dialog over [activity], then runs [action]: after a
     * second when an ad is already held, at once otherwise. The dialog is closed before [action]
     * runs.
     */
    @JvmStatic
    fun showLoadingDialog(
        adConfigManager: AdConfigManager,
        hasAd: Boolean,
        activity: Activity,
        @LayoutRes layout: Int,
        action: () -> Any?,
    ): Dialog {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(LayoutInflater.from(activity).inflate(layout, null, false))
        dialog.setCancelable(false)
        if (!activity.isFinishing) {
            dialog.show()
        }
        log("${adConfigManager.name} loading dialog", "AdLoadingDialog")
        Handler(Looper.getMainLooper()).postDelayed({
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            action()
        }, if (hasAd) 1000L else 0L)
        return dialog
    }

    @JvmStatic
    fun showAdLoadingDialog(
        adConfigManager: AdConfigManager,
        hasAd: Boolean,
        activity: Activity,
        @LayoutRes layout: Int,
        action: () -> Any?,
    ): Dialog = showLoadingDialog(adConfigManager, hasAd, activity, layout, action)
}
