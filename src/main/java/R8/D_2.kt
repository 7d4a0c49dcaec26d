package R8

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * kotlinx.coroutines builders in the call forms the code uses. The Int arguments of [x] and [g]
 * are kotlinx's start mode and defaults mask: bit 1 ignores the context, bit 2 the start mode.
 */
object D_2 {
    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    @JvmStatic
    fun x(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, defaults: Int): Job =
        coroutines.CoroutineLauncher.launch(scope, context, start, block, defaults)

    @JvmStatic
    fun g(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, defaults: Int): Deferred<Any?> {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Any?
        val ctx = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        val mode = if (defaults and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start]
        return scope.async(ctx, mode, body)
    }

    /** Waits for every deferred value in [deferreds] and returns their results in order. */
    @Suppress("UNCHECKED_CAST")
    suspend fun h(deferreds: Collection<*>): List<Any?> = (deferreds as Collection<Deferred<Any?>>).awaitAll()

    suspend fun <R> j(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)

    /**
     * withContext, called with an explicit continuation: returns the result, or the suspension
     * marker when it suspended and will resume [continuation] later.
     */
    @JvmStatic
    fun I(context: CoroutineContext, block: Any, continuation: Continuation<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Any?
        val call: suspend () -> Any? = { withContext(context, body) }
        @Suppress("UNCHECKED_CAST")
        return call.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
