package comparators

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelBtUsageApp
import junk.JunkItem

/**
 * Orders list rows, largest first; [kind] names the list it serves: 10 the battery usage list (by
 * share of use), 15 to 20 a junk category (by size).
 */
class SortComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int = when (kind) {
        10 -> ((second as DBModelBtUsageApp).percent ?: 0.0).compareTo((first as DBModelBtUsageApp).percent ?: 0.0)
        else -> (second as JunkItem).size.compareTo((first as JunkItem).size)
    }
}
