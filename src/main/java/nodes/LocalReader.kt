package nodes

import colors.ColorNode

object LocalReader {
    /** A value a node's ancestors may provide. */
    class Key(@JvmField val name: String)

    /** The value [node] sees for [key], or null when none is provided. */
    @JvmStatic
    fun read(node: ColorNode, key: Key): Any? = node.locals[key]
}
