package ads2

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The splash's app-open ad. The splash goes on through exactly one of its two callbacks: onLoaded
 * once the ad has closed (or could not show), onFailed when no ad came in time. Whichever comes
 * first wins; later calls do nothing.
 */
class OpenAdManager {
    var activity: Activity? = null
    var onLoaded: () -> Unit = {}
    var onFailed: () -> Unit = {}
    var isLoaded: Boolean = false
    var loadedAd: AppOpenAd? = null
    var isDone: Boolean = false
    var isShown: Boolean = false

    val closeCallback: () -> Unit = { finish(onLoaded) }
    val failedCallback: () -> Unit = { finish(onFailed) }

    private fun finish(next: () -> Unit) {
        if (!isDone) {
            isDone = true
            next()
        }
    }
}
