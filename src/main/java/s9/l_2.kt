package s9

/** Hex encoding of the keyset bytes that are stored in preferences. */
object l_2 {
    private const val DIGITS = "0123456789abcdef"

    /** Decodes [hex]; throws IllegalArgumentException when it isn't an even run of hex digits. */
    @JvmStatic
    fun O(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "Expected a string of even length" }
        val bytes = ByteArray(hex.length / 2)
        for (i in bytes.indices) {
            val high = Character.digit(hex[2 * i], 16)
            val low = Character.digit(hex[2 * i + 1], 16)
            require(high != -1 && low != -1) { "Not a hex number" }
            bytes[i] = (high * 16 + low).toByte()
        }
        return bytes
    }

    @JvmStatic
    fun S(bytes: ByteArray): String {
        val out = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val value = b.toInt() and 0xff
            out.append(DIGITS[value shr 4]).append(DIGITS[value and 0xf])
        }
        return out.toString()
    }
}
