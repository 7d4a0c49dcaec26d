package app.coroutines

import app.heap.LinkedSegment

/** A waiter parked in cell [index] of a queue segment. */
interface QueueWaiter {
    fun invokeOnCancellation(segment: LinkedSegment, index: Int)
}
