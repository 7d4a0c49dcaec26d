package N5

import com.google.crypto.tink.shaded.protobuf.B_2
import com.google.crypto.tink.shaded.protobuf.n_2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream

/** A keyset: its keys and the id of the primary one. Built and changed through [d0_2]. */
class g0_2 private constructor(@JvmField var primaryKeyId: Int, @JvmField val keys: MutableList<f0_2>) {
    /** The number of keys. */
    fun A(): Int = keys.size

    fun z(index: Int): f0_2 = keys[index]

    /** A builder over a copy of this keyset. */
    fun w(): d0_2 = d0_2(copy())

    fun copy(): g0_2 = g0_2(primaryKeyId, ArrayList(keys))

    /** The serialized keyset. */
    fun d(): ByteArray {
        val bytes = ByteArrayOutputStream()
        val out = DataOutputStream(bytes)
        out.writeInt(primaryKeyId)
        out.writeInt(keys.size)
        for (key in keys) {
            key.write(out)
        }
        out.flush()
        return bytes.toByteArray()
    }

    override fun equals(other: Any?): Boolean = other is g0_2 && d().contentEquals(other.d())

    override fun hashCode(): Int = d().contentHashCode()

    companion object {
        /** A builder over an empty keyset. */
        @JvmStatic
        fun D(): d0_2 = d0_2(g0_2(0, ArrayList()))

        /** Sets the primary key id of [keyset]. */
        @JvmStatic
        fun x(keyset: g0_2, primaryKeyId: Int) {
            keyset.primaryKeyId = primaryKeyId
        }

        /** Reads [input] to its end and parses the keyset. */
        @JvmStatic
        @Throws(IOException::class)
        fun E(input: InputStream, registry: n_2): g0_2 = F(input.readBytes(), registry)

        @JvmStatic
        @Throws(IOException::class)
        fun F(bytes: ByteArray, registry: n_2): g0_2 {
            val input = ByteArrayInputStream(bytes)
            val data = DataInputStream(input)
            try {
                val primaryKeyId = data.readInt()
                val count = data.readInt()
                if (count < 0) {
                    throw B_2("invalid key count")
                }
                val keys = ArrayList<f0_2>()
                repeat(count) { keys.add(f0_2.read(data)) }
                if (input.available() != 0) {
                    throw B_2("trailing bytes after keyset")
                }
                return g0_2(primaryKeyId, keys)
            } catch (e: B_2) {
                throw e
            } catch (e: IOException) {
                throw B_2("truncated keyset")
            }
        }
    }
}
