package refs

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** Drops entries whose objects were collected: [queue] receives their references. */
class ReferenceCleaner(private val active: MutableMap<Any, TrackedReference>) {
    @JvmField
    val queue = ReferenceQueue<Any>()

    fun cleanUp(ref: TrackedReference) {
        synchronized(active) { active.remove(ref.key) }
    }
}

/** A weak reference to an active resource, known by [key]. */
class TrackedReference(@JvmField val key: Any, referent: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(referent, queue)
