package drawer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.customview.widget.ViewDragHelper

/** The drag state of one drawer edge of a [DrawerHost]: its drag helper and absolute gravity (3 left, 5 right). */
class DrawerState(@JvmField val drawerLayout: DrawerHost, @JvmField val absGravity: Int, @JvmField val dragHelper: ViewDragHelper)

/** Layout params of a drawer child; [isPeeking] marks one slid partly into view. */
class DrawerLayoutParams(width: Int, height: Int) : ViewGroup.LayoutParams(width, height) {
    @JvmField
    var isPeeking: Boolean = false

    @JvmField
    var gravity: Int = 0

    @JvmField
    var lockMode: Int = 0
}

/**
 * A layout that holds drawers at its left and right edges (children with [DrawerLayoutParams]).
 * [mChildrenCanceledTouch] records that children were sent a cancel for the current gesture.
 */
open class DrawerHost(context: Context) : ViewGroup(context) {
    @JvmField
    var mChildrenCanceledTouch: Boolean = false

    fun findDrawerWithGravity(gravity: Int): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if ((child.layoutParams as? DrawerLayoutParams)?.gravity == gravity) return child
        }
        return null
    }

    fun getDrawerLockMode(drawer: View): Int = (drawer.layoutParams as DrawerLayoutParams).lockMode

    /** Slides [drawer] out of view, animated or at once. */
    fun closeDrawer(drawer: View, animate: Boolean) {
        val params = drawer.layoutParams as DrawerLayoutParams
        params.isPeeking = false
        val target = if (params.gravity == 3) -drawer.width else width
        drawer.offsetLeftAndRight(target - drawer.left)
        invalidate()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val params = child.layoutParams as? DrawerLayoutParams
            val left = when (params?.gravity) {
                3 -> -child.measuredWidth
                5 -> r - l
                else -> 0
            }
            child.layout(left, 0, left + child.measuredWidth, child.measuredHeight)
        }
    }
}
