/*
 * Keeps process-wide ad state in maps keyed by each placement's AdConfigManager.name and drives
 * native and interstitial ads from it. loadNativeAd checks premium status and may draw a gray
 * shimmer copy of the ad layout into the container. It then reuses or creates the placement's
 * NativeAdHolder, points its callbacks at the caller, shows any cached ad and, when needed, starts
 * an AdLoader request. showInterstitialAd looks up the placement's InterAdLoader and either fails
 * at once or opens a loading dialog that leads to the ad. application must be assigned before any
 * method that reads it, and destroyAd, clearAdState and releaseAll reset the shared maps.
 */
package ads2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.descendants
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.MobileAds
import androidx.lifecycle.LifecycleEventObserver

import androidx.appcompat.app.AppCompatActivity

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.hm.admanagerx.AdConfigManager

import extensions.ContextExtensions

import app.ads.AdEventHandler

import kotlin.jvm.internal.Ref

import ads.NativeAdListener

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication

import utils.AdUtils
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

@SuppressLint("StaticFieldLeak")
object NativeAdManager {
    /**
     * One backing flag: isInitialized and isSplashShowing both read and write this field, so
     * setting any one of them changes all three.
     */
    @JvmStatic
    var initialized: Boolean = false
    @JvmStatic
    var isInitialized: Boolean
        /**
         * Java callers see these accessors as isInitializedFlag and setInitializedFlag.
         */
        @JvmName("isInitializedFlag") get() = initialized
        @JvmName("setInitializedFlag") set(value) {
            initialized = value
        }
    /**
     * True while the splash screen is up (set and cleared by the splash): the one flag that
     * [initialized] and [isInitialized] name too; the app-open ad waits while it is set.
     */
    @JvmStatic
    var isSplashShowing: Boolean
        get() = initialized
        set(value) {
            initialized = value
        }
    /**
     * Read by initAppOpenAd and loadNativeAd. Using either before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: MainApplication
    /**
     * Keyed by placement name. clearAdState stores null here rather than removing the key, and
     * showInterstitialAd treats both cases alike.
     */
    val interstitialAds = hashMapOf<String, InterAdLoader?>()
    val nativeAds = hashMapOf<String, NativeAdHolder?>()
    val loadingAds = hashMapOf<String, ShimmerFrameLayout?>()
    val pendingAds = hashMapOf<String, Any?>()

// ==========================================
// Helpers
// ==========================================

/** The ad-free (premium) flag; every premium read of the ad code goes through here. */
@JvmStatic
@JvmName("isAdFreeFor")
fun isAdFree(context: Context): Boolean = context.isAdFree()

/**
 * When the key has never been written, this gives false, so ads are treated as allowed.
 */
fun Context.isAdFree(): Boolean =
    PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean(
            getString(R.string.key_ad_free),
            false
        )

@JvmStatic
fun releaseAds() = releaseAll()

@JvmStatic
fun isPurchased(context: Context): Boolean = AdUtils.isPurchased(context)

/**
 * Starts the ads SDK for the splash and then calls [done] on the main thread. The stand-in SDK, a
 * missing network or an SDK that throws never stop the splash: [done] always runs once.
 */
@JvmStatic
fun initializeAds(application: Application, done: () -> Unit) {
    try {
        // The catch only covers exceptions thrown synchronously by initialize. Otherwise done runs
        // from the SDK's completion callback.
        MobileAds.initialize(application) { done() }
    } catch (e: Exception) {
        AdUtils.log("initializeAds error: $e", "NativeAdLoaderX")
        done()
    }
}

/**
 * The app-open ad shown when the app comes back to the foreground: its manager follows the
 * activities and the process lifecycle from now on.
 */
@JvmStatic
fun initAppOpenAd(adConfigManager: AdConfigManager) {
    // The manager gets the application context and the placement config, then listens to every
    // activity and, through AppStartObserver, to the process lifecycle.
    val manager = AppOpenAdManager()
    manager.appContext = application
    manager.adConfig = adConfigManager
    manager.logTag = "AppOpenAdX"
    application.registerActivityLifecycleCallbacks(manager)
    ProcessLifecycleOwner.get().lifecycle.addObserver(AppStartObserver(manager))
}

/** Drops the placement's native ad; the next load for it starts afresh. */
@JvmStatic
fun destroyAd(adConfigManager: AdConfigManager) {
    // remove hands back the holder, so its ad is destroyed and cleared even if some other code
    // still holds that holder.
    nativeAds.remove(adConfigManager.name)?.let {
        it.mNativeAd?.destroy()
        it.mNativeAd = null
    }
}

@JvmStatic
fun releaseAll() {
    // Each native ad is destroyed before the map is cleared, while the interstitial and loading
    // maps below are only emptied.
    nativeAds.forEach { entry ->
        entry.value?.let {
            it.mNativeAd?.destroy()
            it.mNativeAd = null
        }
    }
    nativeAds.clear()
    // a stored value here is never expected and fails the cast
    pendingAds.forEach { entry ->
        if (entry.value != null) {
            throw ClassCastException()
        }
    }
    pendingAds.clear()
    interstitialAds.clear()
    loadingAds.clear()
}

@JvmStatic
fun clearAdState(adConfigManager: AdConfigManager) {
    // The key stays with a null value, so the next showInterstitialAd for this placement calls its
    // failure callback directly.
    interstitialAds[adConfigManager.name] = null
}

/** The form the language and intro screens call with named arguments. */
@JvmStatic
fun loadNativeAd(
    activity: ComponentActivity,
    adConfigManager: AdConfigManager,
    frameLayout: FrameLayout?,
    actionCallback: ((Any?) -> Any?)?,
    logCallback: ((Any?) -> Any?)?,
) = loadNativeAd(activity as LifecycleOwner, adConfigManager, frameLayout, actionCallback, logCallback)

/** The form the app manager calls: its two hooks run when loading starts and when it ends. */
fun loadNativeAd(
    activity: ComponentActivity,
    adKey: AdConfigManager,
    container: FrameLayout?,
    showShimmer: () -> Unit,
    hideShimmer: () -> Unit,
) {
    // hideShimmer is passed as both the loaded and the failed callback, so the loading hook ends
    // whichever way the request turns out.
    showShimmer()
    loadNativeAd(activity as LifecycleOwner, adKey, container, { hideShimmer() }, { hideShimmer() })
}

@JvmStatic
fun loadNativeAd(
    lifecycleOwner: LifecycleOwner,
    adConfigManager: AdConfigManager,
    containerView: FrameLayout?,
    showCallback: ((Any?) -> Any?)?,
    failCallback: ((Any?) -> Any?)?,
) {
    // For a premium user the method does nothing at all: no placeholder, no request and no
    // callback.
    if (ContextExtensions.isPremiumUser(application).not()) {

        val nativeAdHolderRef = Ref.ObjectRef<NativeAdHolder?>()
        // The holder sits in a Ref so NativeAdLoadedCallback, built below, sees the holder even
        // when it is created later in this call.
        nativeAdHolderRef.element = nativeAds[adConfigManager.name]

        // The observer is handed a reference to itself
        val activityDestroyListener = Ref.ObjectRef<LifecycleEventObserver>()
        activityDestroyListener.element =
            NativeAdLifecycleObserver(containerView, activityDestroyListener, lifecycleOwner)
        lifecycleOwner.lifecycle.removeObserver(activityDestroyListener.element)
        lifecycleOwner.lifecycle.addObserver(activityDestroyListener.element)

        // The placeholder is drawn only when the placement is enabled, a container was passed and
        // the config asks for loading before the ad.
        if (AdUtils.isAdDisabled(application, adConfigManager).not() && containerView != null && adConfigManager.isShowLoadingBeforeAd) {
            val inflater = LayoutInflater.from(application)
            val nativeAdLayout = adConfigManager.nativeAdLayout

            // Show shimmer
            containerView.apply {
                this.removeAllViews()
                // The ad's own layout is inflated unattached (null parent) to serve as a skeleton
                // of the real ad.
                val adLoading = inflater.inflate(nativeAdLayout, null, false)

                if (adLoading != null) {
                    // A root that is not a ViewGroup yields no descendants, so nothing is grayed
                    // and the root is wrapped as it is.
                    val loadingViews =
                        if (adLoading is ViewGroup) adLoading.descendants else emptySequence<View>()
                    loadingViews.forEach {
                        // Among groups only ConstraintLayouts are grayed. Every leaf view is
                        // grayed, and images lose their drawable, so a title, an icon and a button
                        // become gray blocks.
                        if (it is ViewGroup) {
                            if (it is ConstraintLayout) {
                                it.setBackgroundColor(Color.GRAY)
                            }
                        } else {
                            it.setBackgroundColor(Color.GRAY)
                            if (it is ImageView) {
                                it.setImageDrawable(null)
                            }
                        }
                    }
                    val shimmerView = ShimmerFrameLayout(application)
                    shimmerView.addView(adLoading)
                    val shimmerBuilder = com.facebook.shimmer.Shimmer.ColorHighlightBuilder()
                    val shimmer = shimmerBuilder
                    shimmer.setBaseColor(0x888888)
                    shimmer.setHighlightColor(-1)
                    shimmerView.setShimmer(shimmerBuilder.build())
                    // showShimmer(false) makes the shimmer overlay visible without starting its
                    // animation.
                    if (shimmerView.isShimmerStarted) {
                        shimmerView.stopShimmer()
                    }
                    if (!shimmerView.isShimmerVisible) {
                        shimmerView.showShimmer(false)
                    }
                    this.addView(shimmerView)
                }
            }
        }

        // Load ads
        if (nativeAdHolderRef.element == null) {
            val nativeAdHolderObject = NativeAdHolder()
            nativeAdHolderObject.mApplication = application
            nativeAdHolderRef.element = nativeAdHolderObject
        }
        val nativeAdHolder = nativeAdHolderRef.element as NativeAdHolder
        val loadedCallback = AdUtils.safeCallback(
            lifecycleOwner,
            NativeAdLoadedCallback(showCallback, nativeAdHolderRef, containerView)
        )
        val failedCallback = AdUtils.safeCallback(lifecycleOwner, FailureCallback(1, failCallback))
        val clickedCallback = AdUtils.safeCallback(lifecycleOwner, AdEventCallback(null, 0))
        val impressionCallback = AdUtils.safeCallback(lifecycleOwner, AdEventCallback(null, 1))
        // Each call replaces the holder's config and all four callbacks, so results go to the
        // latest caller's container and hooks.
        nativeAdHolder.apply {
            mAdConfigManager = adConfigManager
            mAdLoadedCallback = loadedCallback
            mAdFailedCallback = failedCallback
            mAdClickedCallback = clickedCallback
            mAdImpressionCallback = impressionCallback
            if (AdUtils.isAdDisabled(mApplication, adConfigManager).not()) {
                // While a request is still loading, no second request is started and no cached ad
                // is shown.
                if (mAdLoader?.isLoading != true) {
                    val nativeAd = mNativeAd
                    if (nativeAd != null) {
                        // A cached ad is handed straight to the new caller before any fresh
                        // request is made.
                        loadedCallback.h(nativeAd)
                    }
                    // && binds before ||. With a cached ad, isAdLoadAgain true and mIsAdLoaded
                    // true, the cached ad is shown and a new one is also requested. With
                    // isAdLoadAgain false, the cached ad alone is used.
                    if (nativeAd == null || mAdConfigManager.isAdLoadAgain && mIsAdLoaded) {
                        mIsAdLoaded = false
                        AdUtils.log(adConfigManager.name + " Ad loaded request", "NativeAdLoaderX")
                        AdUtils.logEvent(
                            mApplication,
                            (adConfigManager.name) + "_" + "request",
                        )

                        // The ad unit ID comes from the string resource named by admobAdId. The
                        // native-ad handler and the listener both get this holder.
                        AdLoader.Builder(mApplication, mApplication.getString(adConfigManager.admobAdId))
                            .forNativeAd(AdEventHandler(14, adConfigManager, nativeAdHolder))
                            .withAdListener(
                                NativeAdListener.NativeExpressAdCallback(
                                    adConfigManager,
                                    nativeAdHolder
                                )
                            )
                            .build()
                            .also { adLoader ->
                                nativeAdHolder.mAdLoader = adLoader
                                // The loader is stored before loadAd, so a call arriving during
                                // the request sees isLoading and skips.
                                adLoader.loadAd(
                                    AdRequest.Builder()
                                        .build()
                                )
                            }
                    }
                }
            }
        }
        // The holder is stored even when the placement is disabled, so later calls find and reuse
        // it.
        nativeAds[adConfigManager.name] = nativeAdHolderRef.element
    }
}

/** The same interstitial step, as the duplicate and WhatsApp cleaners call it after a clean. */
@JvmStatic
fun showInterstitialAdForGroupCleaning(
    activity: AppCompatActivity,
    adConfigManager: AdConfigManager,
    dismissCallback: () -> Any?,
    clickCallback: () -> Any?,
    failedCallback: () -> Any?,
) = showInterstitialAd(activity, adConfigManager, dismissCallback, clickCallback, failedCallback)

@JvmStatic
fun showInterstitialAd(
    activity: AppCompatActivity,
    adConfigManager: AdConfigManager,
    dismissCallback: () -> Any?,
    clickCallback: () -> Any?,
    failedCallback: () -> Any?,
) {
    // With no loader, or a null one left by clearAdState, the plain failedCallback runs without
    // the lifecycle wrapper.
    val interAdLoader = interstitialAds[adConfigManager.name]
    if (interAdLoader != null) {
        // All three hooks are wrapped with AdUtils.safeCallback and this activity.
        val safeDismissCallback = AdUtils.safeCallback(activity, AdEventCallback(dismissCallback, 2))
        val safeShowCallback = AdUtils.safeCallback(activity, AdEventCallback(clickCallback, 3))
        val safeFailedCallback = AdUtils.safeCallback(activity, AdEventCallback(failedCallback, 4))
        interAdLoader.apply {
            mAdDismissedCallback = safeDismissCallback
            mAdClickedCallback = safeShowCallback
            // A purchase or a missing network ends here with the failure callback and no dialog.
            if (AdUtils.isPurchased(mApplication) || !AdUtils.isNetworkAvailable(mApplication) || mIsAdLoaded) {
                safeFailedCallback.h(Unit)
            } else {
                // This changes the shared config object, so later native loads that use the same
                // config skip the shimmer placeholder.
                this.adConfigManager.isShowLoadingBeforeAd = false
                val hasInterstitialAd = mInterstitialAd != null
                // The dialog is told whether an interstitial is already held. Its
                // ShowInterstitialAction carries this loader, the activity and the wrapped failure
                // callback, and the returned view is kept in mWaitingLayout.
                mWaitingLayout = this.adConfigManager.fullScreenAdLoadingLayout.let {
                    AdUtils.showLoadingDialog(
                        this.adConfigManager,
                        hasInterstitialAd,
                        activity,
                        it,
                        ShowInterstitialAction(this, activity, safeFailedCallback, 1)
                    )
                }
            }
        }
    } else {
        failedCallback()
        return
    }
}
}
