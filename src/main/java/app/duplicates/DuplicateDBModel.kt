package app.duplicates

/**
 * Holds the same fields as DuplicateRunEntry, plus the isChecked and isCurrentSelected flags.
 */
data class DuplicateDBModel(
    val id : Long,
    val hash : String,
    val path : String,
    val size : Long,
    val isChecked : Boolean,
    val miliseconds : Long,
    val isCurrentSelected : Boolean
) {
    override fun toString(): String =
        "DuplicateDBModel(id=$id, hash=$hash, path=$path, size=$size, isChecked=$isChecked, " +
            "miliseconds=$miliseconds, isCureentSelected=$isCurrentSelected)"
}
