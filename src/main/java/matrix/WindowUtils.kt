package matrix

object WindowUtils {
    /** A new 4 x 4 identity matrix in column order. */
    @JvmStatic
    fun create(): FloatArray = floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f)
}
