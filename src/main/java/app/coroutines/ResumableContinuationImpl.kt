package app.coroutines

import app.context.ExecutionContext
import app.heap.LinkedSegment
import app.symbols.Token
import functions.OneArgFunction
import kotlin.coroutines.Continuation

/**
 * Resumes [delegate] once: the first resume or cancel wins and later ones are ignored. A cancel
 * runs the cancellation handler and marks the cell of the segment it waits in.
 */
class ResumableContinuationImpl(private val delegate: Continuation<Any?>) {
    @JvmField
    val context: ExecutionContext = ExecutionContext(delegate.context)

    private var done = false
    private var segment: LinkedSegment? = null
    private var index = -1
    private var handler: OneArgFunction? = null

    @Synchronized
    fun isActive(): Boolean = !done

    @Synchronized
    fun invokeOnCancellation(segment: LinkedSegment, index: Int) {
        this.segment = segment
        this.index = index
    }

    /** Claims the resumption; [RESUMED] then goes to [completeResume], null means it was too late. */
    @Synchronized
    fun tryResumeWithHandler(onCancellation: OneArgFunction, value: Any?): Token? {
        if (done) return null
        done = true
        handler = onCancellation
        pending = value
        return RESUMED
    }

    private var pending: Any? = null

    fun completeResume(token: Any) {
        delegate.resumeWith(Result.success(pending))
    }

    fun resume(onCancellation: OneArgFunction, value: Any?) {
        if (tryResumeWithHandler(onCancellation, value) != null) completeResume(RESUMED)
    }

    fun resumeWith(value: Any?) {
        synchronized(this) {
            if (done) return
            done = true
        }
        delegate.resumeWith(Result.success(value))
    }

    fun cancel(cause: Throwable?): Boolean {
        synchronized(this) {
            if (done) return false
            done = true
        }
        segment?.markCancelled(index, context)
        handler?.invoke(cause)
        delegate.resumeWith(Result.failure(cause ?: java.util.concurrent.CancellationException()))
        return true
    }

    companion object {
        @JvmField
        val RESUMED = Token("RESUMED", 1)
    }
}
