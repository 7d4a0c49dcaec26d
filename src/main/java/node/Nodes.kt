package node

import java.util.TreeSet

/** A node of a layout tree; [depth] is its distance from the root. */
open class LayoutNode(@JvmField val depth: Int) {
    @JvmField
    var attached: Boolean = true

    fun isAttached(): Boolean = attached
}

/** Kind 1 orders nodes by depth, then by identity. */
class ListenerList(private val kind: Int) : Comparator<LayoutNode> {
    override fun compare(a: LayoutNode, b: LayoutNode): Int {
        val byDepth = a.depth.compareTo(b.depth)
        return if (byDepth != 0) byDepth else System.identityHashCode(a).compareTo(System.identityHashCode(b))
    }
}

/** Nodes sorted by [comparator], shallowest first. */
class DepthSortedSet(comparator: Comparator<LayoutNode>) {
    private val set = TreeSet(comparator)

    fun add(node: LayoutNode) {
        set.add(node)
    }

    fun remove(node: LayoutNode): Boolean = set.remove(node)

    override fun toString(): String = set.toString()
}

object NodeLambdas {
    /** Makes the map of a node set's depths. */
    @JvmField
    val mapInitializer: () -> Any? = { HashMap<LayoutNode, Int>() }
}
