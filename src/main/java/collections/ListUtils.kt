package collections

/** List helpers as the Java coroutine bodies call them. */
object ListUtils {
    /** Sorts the list in place in the comparator's order. */
    @JvmStatic
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) {
        list.sortWith(comparator)
    }
}
