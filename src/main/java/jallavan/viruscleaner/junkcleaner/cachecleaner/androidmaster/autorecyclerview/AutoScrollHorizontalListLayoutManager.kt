/*
 * Horizontal, non-reversed LinearLayoutManager whose smooth scrolls go through a
 * PositionSmoothScroller aimed at the requested position.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.autorecyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import scroll.PositionSmoothScroller

class AutoScrollHorizontalListLayoutManager protected constructor() :
    LinearLayoutManager(null, 0, false) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // The state argument is not used.
        val scroller = PositionSmoothScroller(recyclerView.context, 0)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
