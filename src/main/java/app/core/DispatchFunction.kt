/*
 * Packs several one-argument lambdas into one class, with kind choosing the body. The companion
 * holds one shared instance per kind, each of arity 1, so callers can reuse them instead of
 * building new lambdas.
 */
package app.core

import app.node.UiNode
import app.semantics.SemanticsKeys
import kotlin.jvm.internal.Lambda

class DispatchFunction(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> true
        2 -> false
        // True only when the node's collapsed semantics merge descendants and contain FLAG; a null
        // collapsed config gives false.
        3 -> (p1 as UiNode).collapsedSemantics?.run { isMergingDescendants && props.containsKey(SemanticsKeys.FLAG) } ?: false
        else -> NodeFunctions.resolve(p1)
    }

    companion object {
        @JvmField
        val UNIT_CONFIG_HANDLER = DispatchFunction(1, 0)
        @JvmField
        val TRUE_PREDICATE = DispatchFunction(1, 1)
        @JvmField
        val FALSE_PREDICATE = DispatchFunction(1, 2)
        @JvmField
        val HAS_FLAG_PREDICATE = DispatchFunction(1, 3)
        @JvmField
        val DEFAULT_HANDLER = DispatchFunction(1, 4)
    }
}
