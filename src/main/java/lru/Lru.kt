package lru

object HexTable {
    /** The shared buffer a SHA-256 digest is written into as 64 hex digits. */
    @JvmField
    val sha256Chars = CharArray(64)

    @JvmField
    val digits = "0123456789abcdef".toCharArray()
}
