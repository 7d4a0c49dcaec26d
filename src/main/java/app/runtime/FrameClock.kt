package app.runtime

import kotlin.coroutines.CoroutineContext

/** A coroutine context element that suspends until the next frame and passes its time in nanoseconds. */
interface FrameClock : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Key

    suspend fun <R> awaitFrame(block: (Long) -> R): R

    companion object Key : CoroutineContext.Key<FrameClock>
}
