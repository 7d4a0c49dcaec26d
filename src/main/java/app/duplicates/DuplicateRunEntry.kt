package app.duplicates

/**
 * Has the same fields as DuplicateDBModel, minus its two flags.
 */
data class DuplicateRunEntry(
    val id :Long,
    val hash:String,
    val path:String,
    val size:Long,
    val miliseconds :Long
) {
    /**
     * The printed label differs from the class name.
     */
    override fun toString(): String =
        "RunTimeDuplicartes(id=$id, hash=$hash, path=$path, size=$size, miliseconds=$miliseconds)"
}
