/*
 * One key, written and read field by field: the id, the status ordinal, the key type as modified
 * UTF-8, then the material prefixed by its length. read expects exactly the order that write uses.
 */
package N5

import com.google.crypto.tink.shaded.protobuf.B_2
import java.io.DataInputStream
import java.io.DataOutputStream

/** One key of a keyset: its id, status, key type and key material. */
class f0_2(
    @JvmField val keyId: Int,
    @JvmField val status: Z_2,
    @JvmField val typeUrl: String,
    @JvmField val value: ByteArray
) {
    fun C(): Int = keyId

    fun E(): Z_2 = status

    fun write(out: DataOutputStream) {
        out.writeInt(keyId)
        out.writeInt(status.ordinal)
        out.writeUTF(typeUrl)
        out.writeInt(value.size)
        out.write(value)
    }

    companion object {
        @JvmStatic
        fun read(input: DataInputStream): f0_2 {
            val keyId = input.readInt()
            // Status is kept by ordinal, so reordering Z_2 changes the meaning of stored keys; an
            // ordinal such as 4 or -1 throws B_2.
            val status = Z_2.values().getOrNull(input.readInt()) ?: throw B_2("invalid key status")
            val typeUrl = input.readUTF()
            val size = input.readInt()
            // The material length is checked against the bytes still available before the array is
            // allocated.
            if (size < 0 || size > input.available()) {
                throw B_2("invalid key material length")
            }
            val value = ByteArray(size)
            input.readFully(value)
            return f0_2(keyId, status, typeUrl, value)
        }
    }
}
