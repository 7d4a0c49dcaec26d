package app.ui.handlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity

/**
 * Animation ends on the junk cleaner, selected by [kind]. Kind 0 is the end of the success
 * animation after a clean: the suggestion screen is shown and filled.
 */
class AnimatorEndListener(private val activity: ZenbeBexActivity, private val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> if (!activity.isDestroyed) {
                activity.binding.suggestionContainer.visibility = View.VISIBLE
                activity.binding.suggestionView.suggestionLayout.visibility = View.VISIBLE
                activity.mainHandler.post(ZenbeBexRunnable(activity, 0))
            }
        }
    }
}
