package app.heap

/** Reads tuning values from system properties. */
object SystemProps {
    /**
     * The int value of system property [name], or [default] when it is unset. The defaults mask
     * says which of [min] (bit 4) and [max] (bit 8) are left at 1 and Int.MAX_VALUE. A value that
     * is not an int or falls outside the range throws IllegalStateException.
     */
    @JvmStatic
    fun systemProp(name: String, default: Int, min: Int, max: Int, defaults: Int): Int {
        val low = if (defaults and 4 != 0) 1 else min
        val high = if (defaults and 8 != 0) Int.MAX_VALUE else max
        val value = System.getProperty(name) ?: return default
        val parsed = value.toIntOrNull()
            ?: throw IllegalStateException("System property '$name' has unrecognized value '$value'")
        if (parsed !in low..high) {
            throw IllegalStateException("System property '$name' should be in range $low..$high, but is '$parsed'")
        }
        return parsed
    }
}
