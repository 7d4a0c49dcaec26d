package app.store

/** Turns a value into something a registry can save, and back. */
interface NodeVisitor {
    fun save(context: NodeContext, value: Any?): Any?

    fun restore(saved: Any): Any?
}
