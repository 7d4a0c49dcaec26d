package bytes

/** A copy of some bytes that nobody can change. */
class ImmutableBytes private constructor(private val data: ByteArray) {
    fun toByteArray(): ByteArray = data.copyOf()

    fun size(): Int = data.size

    companion object {
        @JvmStatic
        fun copyFrom(data: ByteArray): ImmutableBytes = ImmutableBytes(data.copyOf())
    }
}
