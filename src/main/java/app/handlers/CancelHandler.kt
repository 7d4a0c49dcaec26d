package app.handlers

import android.view.Choreographer
import app.core.FrameAwaitElement
import app.core.UiDispatcher
import app.messaging.Latch
import kotlin.coroutines.Continuation

/**
 * Undoes a frame wait when its coroutine is cancelled. Kind 7 drops the callback from the
 * dispatcher's batch, kind 8 removes it from the Choreographer, kind 21 drops the waiter from the
 * latch.
 */
class CancelHandler(private val kind: Int, private val owner: Any, private val item: Any) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            7 -> {
                val dispatcher = owner as UiDispatcher
                synchronized(dispatcher.lock) { dispatcher.toRunOnFrame.remove(item) }
            }
            8 -> ((owner as FrameAwaitElement).target as Choreographer).removeFrameCallback(item as Choreographer.FrameCallback)
            else -> {
                val latch = owner as Latch
                synchronized(latch.lock) { latch.awaiters.remove(item as Continuation<*>) }
            }
        }
    }
}
