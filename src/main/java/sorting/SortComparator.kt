/*
 * Lets package sorting use comparators.SortComparator under this name.
 */
package sorting

typealias SortComparator = comparators.SortComparator
