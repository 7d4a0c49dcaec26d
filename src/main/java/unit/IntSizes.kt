package unit

/** An integer size packed in a Long: width in the high 32 bits, height in the low 32. */
object IntSizes {
    @JvmStatic
    fun pack(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)

    @JvmStatic
    fun areEqual(a: Long, b: Long): Boolean = a == b

    @JvmStatic
    fun asString(size: Long): String = "${(size shr 32).toInt()} x ${size.toInt()}"
}
