/*
 * Keeps U_2 nodes in an array-backed binary min-heap, ordered by their comparison. Each node's c
 * field tracks its current array index, so a node can be removed from any position. add and
 * removeAt attach or detach the node through d, and swap keeps c in step with every move. _size is
 * volatile and exposed through SIZE_UPDATER for atomic updates.
 */
package app.heap

import R8.U_2
import R8.V_2
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class BinaryHeap {
    @JvmField
    var items: Array<U_2?>? = null

    @Volatile
    private var _size = 0
    private val size: Int get() = _size

    fun siftUp(start: Int) {
        var current = start

        while (current > 0) {
            val items = items!!
            // The parent of index i is (i - 1) / 2; for example, index 5 has parent 2.
            val parent = (current - 1) / 2

            if (items[parent]!! <= items[current]!!) break

            swap(current, parent)
            current = parent
        }
    }

    fun add(node: U_2) {
        node.d(this as V_2)

        // Storage is created lazily with capacity 4 and doubles when full, so the fifth add grows
        // it to 8.
        var items = items ?: Array<U_2?>(4) { null }.also { this.items = it }

        // Grow the backing array when it is full
        if (size >= items.size) {
            items = items.copyOf(size * 2)
            this.items = items
        }

        val index = _size++
        items[index] = node
        node.c = index
        siftUp(index)
    }

    fun removeAt(index: Int): U_2 {
        val items = items!!

        _size--

        var current = index
        if (current < size) {
            // The last node fills the hole, and the removed node moves to index size, where it is
            // detached below; removing the last index skips this swap.
            swap(current, size)

            val parent = (current - 1) / 2
            // If the moved node is smaller than its new parent it can only go up; otherwise it
            // sifts down.
            if (current > 0 && items[current]!! < items[parent]!!) {
                swap(current, parent)
                siftUp(parent)
            } else {
                while (current * 2 + 1 < size) {
                    var child = current * 2 + 1

                    // The loop picks the smaller child; for example, index 1 compares its children
                    // at 3 and 4.
                    if (child + 1 < size && items[child + 1]!! < items[child]!!) {
                        child++
                    }

                    if (items[current]!! <= items[child]!!) break

                    swap(current, child)
                    current = child
                }
            }
        }

        return items[size]!!.also {
            it.d(null)
            it.c = -1
            items[size] = null
        }
    }

    fun swap(i: Int, j: Int) {
        val items = items!!

        val itemA = items[i]!!
        val itemB = items[j]!!

        items[i] = itemB
        items[j] = itemA

        itemA.c = j
        itemB.c = i
    }

    companion object {
        /**
         * AtomicIntegerFieldUpdater requires the named field to be a volatile int, which is why
         * _size is volatile.
         */
        @JvmField
        val SIZE_UPDATER: AtomicIntegerFieldUpdater<BinaryHeap> =
            AtomicIntegerFieldUpdater.newUpdater(BinaryHeap::class.java, "_size")
    }
}
