package app.core

import android.os.Handler
import android.view.Choreographer
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Runs coroutines on [handler]'s thread and batches frame waiters: [toRunOnFrame] is run by one
 * frame callback ([dispatchCallback]), posted once per batch ([scheduledFrameDispatch]).
 */
class UiDispatcher(@JvmField val choreographer: Choreographer, private val handler: Handler) : CoroutineDispatcher() {
    @JvmField
    val lock = Any()

    @JvmField
    val toRunOnFrame: MutableList<Choreographer.FrameCallback> = ArrayList()

    @JvmField
    var scheduledFrameDispatch: Boolean = false

    @JvmField
    val dispatchCallback = Choreographer.FrameCallback { frameTimeNanos ->
        val batch = synchronized(lock) {
            val callbacks = ArrayList(toRunOnFrame)
            toRunOnFrame.clear()
            scheduledFrameDispatch = false
            callbacks
        }
        for (callback in batch) callback.doFrame(frameTimeNanos)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
