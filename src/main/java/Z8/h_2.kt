/*
 * Same construction as g_2: a SemaphoreSegment from an id and its predecessor, passing 0.
 */
package Z8

import app.semaphore.SemaphoreSegment

object h_2 :
    Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?) = SemaphoreSegment(id, prev, 0)
}
