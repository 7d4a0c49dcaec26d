package anim

/** A value in motion: where it is and how fast it moves (units per second). */
class AnimationState(@JvmField var value: Float, @JvmField var velocity: Float)

object AnimationStates {
    @JvmStatic
    fun create(value: Float, velocity: Float): AnimationState = AnimationState(value, velocity)
}

/** Exponential decay: velocity falls by [friction] per second until below [threshold]. */
class DecaySpec(@JvmField val friction: Float = 4.2f, @JvmField val threshold: Float = 0.1f)
