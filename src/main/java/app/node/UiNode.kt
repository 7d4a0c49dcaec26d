package app.node

/** A layout node and the semantics merged into it, if any. */
class UiNode(@JvmField var collapsedSemantics: Semantics?) {
    class Semantics(@JvmField val isMergingDescendants: Boolean, @JvmField val props: Map<Any, Any?>)
}
