/*
 * Wraps a Mutex and tracks its holder in owner: tryLock records the caller only on success, and
 * unlock resets owner to NO_OWNER before releasing. SemaphoreCancelHandler writes owner directly
 * through OWNER.
 */
package app.semaphore

import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** A mutex (kotlinx's Mutex) that records its current owner in [owner], written through [OWNER]. */
class SemaphoreImpl(locked: Boolean) {
    private val mutex = Mutex(locked)

    /**
     * Starts as NO_OWNER when unlocked; a mutex created locked has a null owner.
     */
    @Volatile
    @JvmField
    var owner: Any? = if (locked) null else SemaphoreSupport.NO_OWNER

    val isLocked: Boolean
        get() = mutex.isLocked

    fun tryLock(owner: Any?): Boolean {
        val locked = mutex.tryLock()
        if (locked) OWNER.set(this, owner)
        return locked
    }

    fun unlock(owner: Any?) {
        OWNER.set(this, SemaphoreSupport.NO_OWNER)
        mutex.unlock()
    }

    companion object {
        @JvmField
        val OWNER: AtomicReferenceFieldUpdater<SemaphoreImpl, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(SemaphoreImpl::class.java, Any::class.java, "owner")
    }
}
