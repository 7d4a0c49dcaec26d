/*
 * Key info without material, stored as the primary id, the entry count, then for each entry the
 * type, the status ordinal and the id. read mirrors write field by field.
 */
package N5

import com.google.crypto.tink.shaded.protobuf.B_2
import java.io.DataInputStream
import java.io.DataOutputStream

/** What can be told of a keyset without its key material: the primary id and each key's info. */
class k0_2(@JvmField val primaryKeyId: Int, @JvmField val keyInfo: List<KeyInfo>) {
    /** The info of the first key. */
    fun z(): KeyInfo = keyInfo[0]

    class KeyInfo(@JvmField val typeUrl: String, @JvmField val status: Z_2, @JvmField val keyId: Int) {
        fun B(): Int = keyId
    }

    fun write(out: DataOutputStream) {
        out.writeInt(primaryKeyId)
        out.writeInt(keyInfo.size)
        for (info in keyInfo) {
            out.writeUTF(info.typeUrl)
            out.writeInt(info.status.ordinal)
            out.writeInt(info.keyId)
        }
    }

    companion object {
        @JvmStatic
        fun read(input: DataInputStream): k0_2 {
            val primaryKeyId = input.readInt()
            val count = input.readInt()
            // Only a negative count is refused. A count larger than the data keeps reading until
            // the stream runs out and throws.
            if (count < 0) {
                throw B_2("invalid key count")
            }
            val infos = ArrayList<KeyInfo>()
            repeat(count) {
                val typeUrl = input.readUTF()
                // An ordinal outside Z_2, such as 4, throws B_2.
                val status = Z_2.values().getOrNull(input.readInt()) ?: throw B_2("invalid key status")
                infos.add(KeyInfo(typeUrl, status, input.readInt()))
            }
            return k0_2(primaryKeyId, infos)
        }
    }
}
