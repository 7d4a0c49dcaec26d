/*
 * Walks a ViewGroup's children in index order. It fails with ConcurrentModificationException if
 * the child count differs from the count captured at construction.
 */
package app.animation

import android.view.View
import android.view.ViewGroup
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class ViewChildIterator(private val view: ViewGroup) : Iterator<View> {
    var index: Int = 0
    val count: Int = view.childCount

    /**
     * next() calls this too, so adding or removing a child between calls throws there as well.
     */
    override fun hasNext(): Boolean = this.view.childCount.let { childCount ->
        if (this.count != childCount) throw ConcurrentModificationException()
        index < childCount
    }

    override fun next(): View =
        if (hasNext()) view.getChildAt(index++)
        else throw NoSuchElementException()
}
