/*
 * Acts as a coroutine context element and FrameClock that resumes suspended callers on a frame. A
 * UiDispatcher given at construction, or found in the caller's context, lets kind 0 queue waiters
 * into that dispatcher's batch. The context overrides only forward to the defaults, except fold,
 * which applies the operation to this element alone.
 */
package app.core

import android.view.Choreographer
import app.handlers.CancelHandler
import app.messaging.Latch
import app.runtime.FrameClock
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

// Kind 0 waits on a Choreographer frame; kind 1 waits for a latch to open, then delegates to another clock.
class FrameAwaitElement : FrameClock {
    @JvmField val kind: Int
    @JvmField val target: Any
    @JvmField val source: Any?

    constructor(choreographer: Choreographer, d: UiDispatcher?) {
        kind = 0
        target = choreographer
        source = d
    }

    constructor(c: FrameClock) {
        kind = 1
        target = c
        source = Latch()
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        super.get(key)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        super.minusKey(key)

    override fun plus(context: CoroutineContext): CoroutineContext =
        super.plus(context)

    override suspend fun <R> awaitFrame(block: (Long) -> R): R {
        return when (kind) {
            0 -> {
                // Uses the dispatcher passed at construction, else the caller's interceptor if it
                // is a UiDispatcher; otherwise chor is null.
                val chor = (source as UiDispatcher?)
                    ?: (coroutineContext[ContinuationInterceptor] as? UiDispatcher)
                val n0 = suspendCancellableCoroutine<R> { cont ->
                    val toPost = FrameCallbackResumer(cont, this@FrameAwaitElement, block)

                    when {
                        // When the dispatcher drives this same Choreographer, the resumer joins
                        // toRunOnFrame under its lock. Only the first waiter posts
                        // dispatchCallback, guarded by scheduledFrameDispatch, so all waiters in
                        // one frame share a single posted callback.
                        chor != null && chor.choreographer == target as Choreographer -> {
                            synchronized(chor.lock) {
                                chor.toRunOnFrame.add(toPost)
                                if (!chor.scheduledFrameDispatch) {
                                    chor.scheduledFrameDispatch = true
                                    chor.choreographer.postFrameCallback(chor.dispatchCallback)
                                }
                            }
                            // The cancellation handler gets the dispatcher or this element,
                            // matching where the resumer was queued.
                            cont.invokeOnCancellation(CancelHandler(7, chor, toPost))
                        }
                        else -> {
                            (target as Choreographer).postFrameCallback(toPost)
                            cont.invokeOnCancellation(CancelHandler(8, this@FrameAwaitElement, toPost))
                        }
                    }
                }
                n0
            }
            else -> {
                val r0 = source as Latch
                // isOpen is read under the latch lock. An open latch skips suspension; a closed
                // one parks the continuation in awaiters, and only then is the wrapped clock asked
                // for a frame.
                val isOpen = synchronized(r0.lock) { r0.isOpen }
                if (!isOpen) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        synchronized(r0.lock) { r0.awaiters.add(cont) }
                        cont.invokeOnCancellation(CancelHandler(21, r0, cont))
                    }
                }
                (target as FrameClock).awaitFrame(block)
            }
        }
    }
}
