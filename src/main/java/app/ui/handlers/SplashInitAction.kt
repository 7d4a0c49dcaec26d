package app.ui.handlers

import androidx.lifecycle.Lifecycle
import app.dispatch.TypedHolder
import app.helpers.ConsentManager
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.SplashScreenActivity

/**
 * The steps of the splash's start-up sequence. Kind 0: ads are initialised; the consent step and
 * then the app-open ad follow. Kind 1: the app-open ad is done (closed, or skipped for ad-free
 * users). Kind 2: it failed or timed out. Kinds 1 and 2 go on to the next screen now if the splash
 * is resumed, otherwise when it resumes.
 */
class SplashInitAction(private val activity: SplashScreenActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val activity = activity
        when (kind) {
            0 -> {
                if (activity.isFinishing) return
                // The consent step ends in ConsentFormDismissListener(1), which shows the app-open ad.
                val consentManager = ConsentManager.getInstance(activity)
                consentManager.gatherConsent(
                    activity,
                    ConsentFormDismissListener(1, consentManager, TypedHolder(target = activity, kind = 0))
                )
            }
            else -> {
                // The ad manager may report both the end of the ad and its timer; only the first
                // report moves on.
                if (activity.isFinishing || activity.isDestroyed) return
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    activity.navigateNext()
                } else {
                    activity.shouldNavigate = true
                }
            }
        }
    }
}
