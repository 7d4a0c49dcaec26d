package runner

import android.view.View
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity
import utils.showRatingDialogIfNeeded

/**
 * Delayed steps of several screens, selected by [kind]. Kind 19: a second after optimize, the
 * battery dashboard shows its result (the same steps as the offline path of its optimize click;
 * the rating is left to the interstitial's callback when the optimize asked for one).
 */
class DelayedAction(private val kind: Int, private val target: Any, private val context: Any) : Runnable {
    override fun run() {
        when (kind) {
            19 -> {
                val activity = target as BatteryManagementActivity
                if (activity.isDestroyed) return
                activity.loadSuggestNativeAd()
                val insights = activity.binding.resultLayout
                insights.suggestionLayout.visibility = View.VISIBLE
                insights.processingLayout.visibility = View.GONE
                insights.completedLayout.visibility = View.VISIBLE
                insights.progressLayout.visibility = View.GONE
                insights.doneAnimation.playAnimation()
                if (!activity.interstitialAsked) (context as BatteryManagementActivity).showRatingDialogIfNeeded()
            }
        }
    }
}
