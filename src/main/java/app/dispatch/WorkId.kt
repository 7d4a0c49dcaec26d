package app.dispatch

/** A work spec id with its generation: one run of a piece of work. */
data class WorkId(@JvmField val workSpecId: String, @JvmField val generation: Int)
