package unit

/** An integer offset packed in a Long: x in the high 32 bits, y in the low 32. */
object IntOffsets {
    @JvmStatic
    fun areEqual(a: Long, b: Long): Boolean = a == b

    @JvmStatic
    fun asString(offset: Long): String = "(${(offset shr 32).toInt()}, ${offset.toInt()})"
}
