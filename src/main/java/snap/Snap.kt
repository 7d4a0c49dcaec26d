package snap

import anim.AnimationState
import anim.DecaySpec
import scroll.ScrollSession
import kotlin.math.abs
import kotlin.math.exp

/** Moves a fling toward a snap position; returns an [ApproachResult] (or the suspension marker). */
interface SnapApproach {
    fun approach(scope: ScrollSession, offset: Float, velocity: Float, onStep: StepListener, resumption: Resumption): Any?
}

/** Told each distance scrolled in a step. */
fun interface StepListener {
    fun onStep(consumed: Float)
}

/** Where a suspended approach continues. */
class Resumption

/** What an approach left to travel, and the motion state it ended in. */
class ApproachResult(@JvmField val remainingOffset: Float, @JvmField val state: AnimationState)

object DecayAnimator {
    private const val FRAME_SECONDS = 1f / 60f

    /**
     * Scrolls [scope] frame by frame with the state's velocity decaying by [spec], until [target]
     * is reached, the velocity drops below the threshold or the scroll stops short.
     */
    @JvmStatic
    fun animateDecay(
        scope: ScrollSession,
        target: Float,
        offset: Float,
        state: AnimationState,
        spec: DecaySpec,
        onStep: StepListener,
        resumption: Resumption,
    ): Any? {
        var moved = 0f
        var velocity = state.velocity
        while (abs(velocity) > spec.threshold && abs(moved) < abs(target)) {
            var delta = velocity * FRAME_SECONDS
            if (abs(moved + delta) > abs(target)) delta = target - moved
            val consumed = scope.scrollBy(delta)
            onStep.onStep(consumed)
            moved += consumed
            if (consumed != delta) break
            velocity *= exp(-spec.friction * FRAME_SECONDS)
        }
        state.value = moved
        state.velocity = velocity
        return ApproachResult(target - moved, state)
    }
}
