/*
 * Declares what a queue needs from a suspended caller: registering the segment cell it waits in,
 * claiming a resume with a cancellation handler, completing that resume, or cancelling.
 */
package app.coroutines

import app.context.ExecutionContext
import app.heap.LinkedSegment
import app.symbols.Token
import functions.OneArgFunction

/** A suspended caller that a queue resumes with a value. */
interface ResumableContinuation {
    fun invokeOnCancellation(segment: LinkedSegment, index: Int)
    fun tryResume(onCancellation: OneArgFunction, value: Any?): Token?
    fun getContext(): ExecutionContext
    fun isActive(): Boolean
    fun cancel(cause: Throwable?): Boolean
    fun resume(onCancellation: OneArgFunction, value: Any?)
    fun completeResume(token: Any)
    fun resumeWith(value: Any?)
}
