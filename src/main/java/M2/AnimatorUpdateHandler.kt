package M2

import android.animation.ValueAnimator
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.intro.InstructionActivity2

/**
 * Animator listener shared by several screens; kind picks the branch. Kind 5 scales the intro's
 * Next button by the animated value, so it pulses.
 */
class AnimatorUpdateHandler(private val target: Any, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            5 -> {
                val activity = target as InstructionActivity2
                val scale = animation.animatedValue as Float
                activity.binding.nextButton.scaleX = scale
                activity.binding.nextButton.scaleY = scale
            }
        }
    }
}
