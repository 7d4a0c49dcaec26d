package scroll

/** A scroll in progress: [scrollBy] moves by a distance and returns how much was taken. */
interface ScrollSession {
    fun scrollBy(distance: Float): Float
}
