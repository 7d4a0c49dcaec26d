/*
 * Shares one empty read-only list that fits any element type.
 */
package app.collections

object Lists {
    @JvmField
    val EMPTY: List<Nothing> = emptyList()
}
