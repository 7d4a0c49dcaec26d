package app.dispatch

/** Holds the context that platform detection reads. */
class ContextHolder(@JvmField val context: Any)
