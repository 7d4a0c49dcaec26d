package app.semaphore

import functions.OneArgFunction

/**
 * Runs when a resumed waiter is cancelled before it used the lock: releases the lock it was given.
 * Kind 1 first records the waiter as owner, as its resumption had not done so yet.
 */
class SemaphoreCancelHandler(
    private val semaphore: SemaphoreImpl,
    private val waiter: CancellableSemaphoreWaiter,
    private val kind: Int,
) : OneArgFunction {
    override fun invoke(cause: Any?): Any? {
        if (kind == 1) SemaphoreImpl.OWNER.set(semaphore, waiter.owner)
        semaphore.unlock(waiter.owner)
        return Unit
    }
}
