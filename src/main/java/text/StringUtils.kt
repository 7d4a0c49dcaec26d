package text

object StringUtils {
    /** [value] without leading and trailing whitespace. */
    @JvmStatic
    fun trim(value: String): CharSequence = value.trim()
}
