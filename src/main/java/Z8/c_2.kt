package Z8

import app.semaphore.CancellableSemaphoreWaiter

/** A waiter for the mutex; [c] is the owner it locks for. */
typealias c_2 = CancellableSemaphoreWaiter

val CancellableSemaphoreWaiter.c: Any?
    get() = owner
