package app.core

import androidx.recyclerview.widget.GridLayoutManager

/** A grid's span sizes, one per position as [itemSize] gives it. */
abstract class StateRefresher(@JvmField val kind: Int) : GridLayoutManager.SpanSizeLookup() {
    abstract fun itemSize(i: Int): Int

    override fun getSpanSize(position: Int): Int = itemSize(position)

    /** Forgets cached span positions after the data changed. */
    open fun refresh() {
        invalidateSpanIndexCache()
    }
}
