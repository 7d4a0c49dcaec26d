package ads

import android.os.CountDownTimer
import ads2.OpenAdManager

/**
 * Waits for the splash's app-open ad: as soon as it has loaded it is shown, and the splash goes
 * on when it closes. If none has loaded when the time is up (or the load already failed), the
 * splash goes on without it.
 */
class OpenAdTimer(val adManager: OpenAdManager) : CountDownTimer(WAIT_MILLIS, TICK_MILLIS) {

    override fun onTick(millisUntilFinished: Long) {
        if (adManager.isDone) {
            cancel()
        } else if (adManager.isLoaded) {
            cancel()
            showAd()
        }
    }

    override fun onFinish() {
        if (adManager.isLoaded) showAd() else adManager.failedCallback()
    }

    private fun showAd() {
        val ad = adManager.loadedAd
        val activity = adManager.activity
        if (adManager.isShown || adManager.isDone) return
        if (ad != null && activity != null && !activity.isFinishing) {
            adManager.isShown = true
            ad.show(activity)
        } else {
            adManager.failedCallback()
        }
    }

    companion object {
        const val WAIT_MILLIS = 8000L
        const val TICK_MILLIS = 250L
    }
}
