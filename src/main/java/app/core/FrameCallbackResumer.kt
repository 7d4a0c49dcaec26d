package app.core

import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation

/** Resumes [continuation] with [block] of the frame time when the frame comes. */
class FrameCallbackResumer<R>(
    private val continuation: CancellableContinuation<R>,
    private val clock: FrameAwaitElement,
    private val block: (Long) -> R,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        continuation.resumeWith(runCatching { block(frameTimeNanos) })
    }
}
