package app.ui.handlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.core.DeferredTask
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity

/**
 * Animation ends on the app manager, selected by [kind]. Kind 0 is the scan animation that plays
 * once the uninstall chain is done: the result page follows (DeferredTask kind 16), and it plays
 * the result animation. Kind 1 is the end of that result animation: this screen shows no
 * interstitial, so the rating prompt follows as it does after an ad that did not show.
 */
class AppManagerAnimatorListener(private val activity: AppManagerActivity, private val kind: Int) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (activity.isDestroyed) return
        when (kind) {
            0 -> activity.handler?.post(DeferredTask(activity, 16))
            1 -> AdCloseCallback2(activity, 1).invoke()
        }
    }
}
