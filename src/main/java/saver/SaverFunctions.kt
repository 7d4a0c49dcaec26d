package saver

/** Save functions of the list-based savers. */
object SaverFunctions {
    /** Saves a value as a list: a list as it is, anything else as a one-item list. */
    @JvmField
    val saveList: (Any?, Any?) -> Any? = { _, value -> value as? List<*> ?: listOf(value) }
}
