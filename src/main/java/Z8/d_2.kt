package Z8

import app.semaphore.SemaphoreImpl
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** A mutex whose owner field [h] writes; [g] unlocks it for the given owner. */
typealias d_2 = SemaphoreImpl

val SemaphoreImpl.Companion.h: AtomicReferenceFieldUpdater<SemaphoreImpl, Any?>
    get() = SemaphoreImpl.OWNER

fun SemaphoreImpl.g(owner: Any?) = unlock(owner)
