package s8

/** A width and height pair. */
typealias j = Pair<Int, Int>
