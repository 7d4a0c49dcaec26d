/*
 * Shares one empty, read-only set of integer ids for callers.
 */
package sets

object EmptyIdSet {
    @JvmField
    val instance: Set<Int> = emptySet()
}
