/*
 * Holds an encrypted keyset and, optionally, the info on it, and converts it to bytes and back
 * with Java data streams. The layout is a four-byte length, that many ciphertext bytes, a flag,
 * and then the info through k0_2.write when the flag is set. d and parse describe the same layout,
 * so a change to one must be made to the other.
 */
package N5

import com.google.crypto.tink.shaded.protobuf.B_2
import com.google.crypto.tink.shaded.protobuf.h_2
import com.google.crypto.tink.shaded.protobuf.t_2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

/** An encrypted keyset: the ciphertext, with the keyset's info kept outside it. */
class N_2 private constructor(@JvmField var encryptedKeyset: h_2?, @JvmField var keysetInfo: k0_2?) {
    /** The serialized record. */
    fun d(): ByteArray {
        val bytes = ByteArrayOutputStream()
        val out = DataOutputStream(bytes)
        // A record without ciphertext is written with length 0.
        val encrypted = encryptedKeyset?.toByteArray() ?: ByteArray(0)
        out.writeInt(encrypted.size)
        out.write(encrypted)
        out.writeBoolean(keysetInfo != null)
        keysetInfo?.write(out)
        out.flush()
        return bytes.toByteArray()
    }

    companion object {
        /** A builder over an empty record. */
        @JvmStatic
        fun A(): t_2 = t_2(N_2(null, null)) { val record = it as N_2; N_2(record.encryptedKeyset, record.keysetInfo) }

        @JvmStatic
        fun x(record: N_2, encryptedKeyset: h_2) {
            record.encryptedKeyset = encryptedKeyset
        }

        @JvmStatic
        fun y(record: N_2, keysetInfo: k0_2) {
            record.keysetInfo = keysetInfo
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parse(bytes: ByteArray): N_2 {
            val input = DataInputStream(ByteArrayInputStream(bytes))
            try {
                val size = input.readInt()
                // available() on this byte-array stream is the count of unread bytes, so a corrupt
                // length such as 2,000,000,000 in a 50-byte record is rejected before anything is
                // allocated.
                if (size < 0 || size > input.available()) {
                    throw B_2("invalid encrypted keyset length")
                }
                val encrypted = ByteArray(size)
                input.readFully(encrypted)
                val info = if (input.readBoolean()) k0_2.read(input) else null
                return N_2(h_2.e(0, size, encrypted), info)
            } catch (e: B_2) {
                throw e
            } catch (e: IOException) {
                throw B_2("truncated encrypted keyset")
            }
        }
    }
}
