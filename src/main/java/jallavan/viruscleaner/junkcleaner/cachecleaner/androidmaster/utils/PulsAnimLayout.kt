package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.utils

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A layout that pulses: while started it scales itself between 1.0 and 1.1 and back, over and
 * over, to draw the eye to the button it holds.
 */
class PulsAnimLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    fun startPulse() {
        if (animator != null) return
        animator = ValueAnimator.ofFloat(1.0f, 1.1f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                val scale = it.animatedValue as Float
                scaleX = scale
                scaleY = scale
            }
            start()
        }
    }

    fun stopPulse() {
        animator?.cancel()
        animator = null
        scaleX = 1.0f
        scaleY = 1.0f
    }

    fun stopAnimation() = stopPulse()

    override fun onDetachedFromWindow() {
        stopPulse()
        super.onDetachedFromWindow()
    }
}
