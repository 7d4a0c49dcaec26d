package adload

/** A place in the app where an ad shows, known by [id]. */
class AdSlot(@JvmField val id: String)
