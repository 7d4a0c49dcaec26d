package B

import B5.f_2
import H5.b_2
import N5.N_2
import N5.g0_2
import com.google.crypto.tink.shaded.protobuf.n_2
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException

/** A handle of the keyset [c]. */
class c_2 private constructor(@JvmField val c: g0_2) {
    companion object {
        @JvmStatic
        fun l(keyset: g0_2): c_2 = c_2(keyset)

        /**
         * Reads an encrypted keyset from [reader] (a stream reader, kind 1) and decrypts it with
         * [aead], with empty associated data.
         */
        @JvmStatic
        @Throws(IOException::class, GeneralSecurityException::class)
        fun u(reader: f_2, aead: b_2): c_2 {
            val record = N_2.parse((reader.b as InputStream).readBytes())
            val encrypted = record.encryptedKeyset?.toByteArray()
                ?: throw GeneralSecurityException("empty encrypted keyset")
            return c_2(g0_2.F(aead.b(encrypted, ByteArray(0)), n_2.a()))
        }
    }
}
