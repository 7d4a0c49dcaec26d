package viewbounds

import android.view.View
import android.view.ViewGroup

/**
 * Reads the bounds that a visibility check compares along one axis: kind 0 horizontal, any other
 * kind vertical, for the children of [b] (a layout manager).
 */
class L_2(@JvmField val a: Int, @JvmField val b: Any) {
    /** Child end edge, margins included. */
    fun a(view: View?): Int {
        val params = view!!.layoutParams as ViewGroup.MarginLayoutParams
        return if (a == 0) view.right + params.rightMargin else view.bottom + params.bottomMargin
    }

    /** Child start edge, margins included. */
    fun b(view: View?): Int {
        val params = view!!.layoutParams as ViewGroup.MarginLayoutParams
        return if (a == 0) view.left - params.leftMargin else view.top - params.topMargin
    }

    /** Parent end, less padding. */
    fun c(): Int {
        val manager = b as androidx.recyclerview.widget.RecyclerView.LayoutManager
        return if (a == 0) manager.width - manager.paddingRight else manager.height - manager.paddingBottom
    }

    /** Parent start: its padding. */
    fun d(): Int {
        val manager = b as androidx.recyclerview.widget.RecyclerView.LayoutManager
        return if (a == 0) manager.paddingLeft else manager.paddingTop
    }
}

/**
 * A child's bounds ([d] start, [e] end) against its parent's ([b] start, [c] end), tested against
 * the flags in [a]: per comparison, bit 0 lt, bit 1 eq, bit 2 gt; comparisons at shifts 0 (child
 * start vs parent start), 4 (child start vs parent end), 8 (child end vs parent start) and 12
 * (child end vs parent end).
 */
class l0_2 {
    @JvmField var a: Int = 0
    @JvmField var b: Int = 0
    @JvmField var c: Int = 0
    @JvmField var d: Int = 0
    @JvmField var e: Int = 0

    private fun compare(x: Int, y: Int): Int = if (x > y) 4 else if (x == y) 2 else 1

    fun a(): Boolean {
        if (a and 7 != 0 && a and compare(d, b) == 0) return false
        if (a and 0x70 != 0 && a and (compare(d, c) shl 4) == 0) return false
        if (a and 0x700 != 0 && a and (compare(e, b) shl 8) == 0) return false
        if (a and 0x7000 != 0 && a and (compare(e, c) shl 12) == 0) return false
        return true
    }
}
