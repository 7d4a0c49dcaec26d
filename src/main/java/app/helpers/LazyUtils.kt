package app.helpers

object LazyUtils {

    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(mode, initializer)

    /** Selection for the rows of [count] raw contacts of one mimetype; see [buildArgs]. */
    @JvmStatic
    fun buildPlaceholders(count: Int): String =
        "raw_contact_id IN (" + List(count) { "?" }.joinToString(",") + ") AND mimetype = ?"

    /** Arguments for [buildPlaceholders]: the ids in order, then the mimetype. */
    @JvmStatic
    fun buildArgs(mimeType: String, ids: Collection<*>): Array<String> =
        (ids.map { it.toString() } + mimeType).toTypedArray()
}
