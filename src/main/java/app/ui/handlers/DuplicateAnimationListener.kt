/*
 * Reacts to the end of a processing animation on either DuplicateFilesActivity (kind 0) or
 * WtsAppCleanerActivity (any other kind). Both paths clear the screen's isAnimating flag. When
 * online, they either show the group-cleaning interstitial or advance the shared interAdCounter;
 * when offline, they set adSkipped. Each path then posts Z_2 to the main looper after one second,
 * whatever happened with the ad. Only onAnimationEnd does any work; start, cancel and repeat are
 * ignored.
 */
package app.ui.handlers

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import ads2.NativeAdManager
import androidx.appcompat.app.AppCompatActivity
import callbacks.ActionLambda
import com.hm.admanagerx.AdConfigManager
import com.vungle.ads.Z_2
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import utils.interAdCounter
import utils.isNetworkConnected

class DuplicateAnimationListener(
    private val host: AppCompatActivity,
    private val extra: String,
    private val kind: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                // The host must match the kind, because a host of the other type makes this cast
                // throw ClassCastException.
                val a = host as DuplicateFilesActivity
                a.isAnimating = false
                if (a.loadingDialog?.isShowing == true) a.loadingDialog?.dismiss()
                if (a.isNetworkConnected()) {
                    // An ad shows only when the counter is a multiple of 5. For example, 3 becomes
                    // 4 and 4 becomes 5; at 5 the ad is shown and this code leaves the counter at
                    // 5.
                    if (interAdCounter % 5 == 0) {
                        NativeAdManager.showInterstitialAdForGroupCleaning(
                            a, AdConfigManager.PROCESSING_INTER_AD,
                            AdCloseCallback(a, 0), ActionLambda(10),
                            AdCloseCallback(a, 1)
                        )
                    } else {
                        interAdCounter = interAdCounter + 1
                    }
                } else {
                    a.adSkipped = true
                }
                Handler(Looper.getMainLooper()).postDelayed(Z_2(20, a, extra), 1000)
            }
            else -> {
                val a = host as WtsAppCleanerActivity
                a.isAnimating = false
                if (a.isNetworkConnected()) {
                    // This uses the same counter rule as kind 0, so both screens share one count.
                    if (interAdCounter % 5 == 0) {
                        NativeAdManager.showInterstitialAdForGroupCleaning(
                            a, AdConfigManager.PROCESSING_INTER_AD,
                            WtsAppCleanerCallback(a, 1), ActionLambda(13),
                            WtsAppCleanerCallback(a, 0)
                        )
                    } else {
                        interAdCounter = interAdCounter + 1
                    }
                } else {
                    a.adSkipped = true
                }
                Handler(Looper.getMainLooper()).postDelayed(Z_2(23, a, extra), 1000)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
