/*
 * One class serves two listener roles, and its three Any fields are read differently in each role.
 * As a DialogClickListener, owner is an AdConsentState, taskSource a TaskCompletionSource, and
 * loadedAd the LoadedAd result. As a native ad listener, owner is the NativeAdManager, taskSource
 * the ad unit id, and loadedAd the FrameLayout to show the ad in. A mismatched field makes the
 * cast in the callback throw ClassCastException.
 */
package ads

import android.widget.FrameLayout
import app.ads.AdEventHandler
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.TaskCompletionSource
import com.vungle.ads.Z_2
import com.milavia.aftercall.R
import consent.AdConsentState
import listeners.DialogClickListener
import tasks.LoadedAd
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class NativeAdLoadCallback(
    val waitForAd: Boolean,
    val owner: Any,
    val taskSource: Any,
    val loadedAd: Any
) : NativeAd.OnNativeAdLoadedListener, DialogClickListener {

    override fun onComplete(e: Exception?) {
        val consentState = owner as AdConsentState
        @Suppress("UNCHECKED_CAST")
        val source = taskSource as TaskCompletionSource<LoadedAd>
        // A failure completes the task with the exception and skips the wait.
        if (e != null) {
            source.trySetException(e)
        } else {
            if (waitForAd) {
                val latch = CountDownLatch(1)
                // The worker is handed the latch. The wait below ends when the latch is counted
                // down or after two seconds, whichever comes first, and the result is set either
                // way.
                val worker = Thread(Z_2(17, consentState, latch))
                worker.start()
                // Wait up to two seconds for the latch; interrupts are retried and the flag is restored afterwards.
                var interrupted = false
                try {
                    var remainingNanos = TimeUnit.SECONDS.toNanos(2L)
                    val end = System.nanoTime() + remainingNanos
                    while (true) {
                        try {
                            latch.await(remainingNanos, TimeUnit.NANOSECONDS)
                            break
                        } catch (ignored: InterruptedException) {
                            // Recomputed from the fixed deadline, so a retry after an interrupt
                            // does not extend the total wait; a negative remainder makes await
                            // return at once.
                            remainingNanos = end - System.nanoTime()
                            interrupted = true
                        }
                    }
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            // trySetResult leaves an already completed task unchanged instead of throwing.
            source.trySetResult(loadedAd as LoadedAd)
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val adManager = owner as NativeAdManager
        val adUnitId = taskSource as String
        // Storing under an existing key replaces the ad but keeps that key's place in insertion
        // order.
        adManager.nativeAds[adUnitId] = nativeAd
        // Caps the cache at five ads: adding a sixth id destroys and removes the first-inserted
        // ad.
        if (adManager.nativeAds.size > 5) {
            val oldestKey = adManager.nativeAds.keys.first()
            adManager.nativeAds[oldestKey]?.destroy()
            adManager.nativeAds.remove(oldestKey)
        }
        nativeAd.setOnPaidEventListener(AdEventHandler(7, nativeAd, adManager))
        if (waitForAd) {
            // Shows the ad that was just cached, because showNativeAd looks it up by the same id.
            adManager.showNativeAd(adUnitId, R.layout.activity_native_ads, loadedAd as FrameLayout)
        }
    }
}
