package app.heap

import app.context.ExecutionContext

/**
 * A segment of a linked queue of cells: [id] numbers it, [prev] links back, and it counts the
 * cells that were cleaned so a fully cleaned segment can be told apart.
 */
abstract class LinkedSegment(@JvmField val id: Long, @JvmField var prev: LinkedSegment?, pointers: Int) {
    @JvmField
    var pointers: Int = pointers

    @JvmField
    var cleanedSlots: Int = 0

    abstract fun getMaxSlots(): Int

    abstract fun markCancelled(index: Int, context: ExecutionContext?)

    fun onSlotCleaned() {
        synchronized(this) { cleanedSlots++ }
    }
}
