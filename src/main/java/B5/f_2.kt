package B5

import N5.Z_2
import N5.d0_2
import N5.f0_2
import N5.g0_2
import java.security.SecureRandom

/**
 * Two keyset helpers, chosen by [kind]: 3 manages the keyset that the builder [b] holds (adds
 * keys, hands out its handle); 1 reads a serialized keyset from the stream [b].
 */
class f_2(@JvmField val b: Any, @JvmField val kind: Int) {
    /** Adds an enabled key of type [typeUrl] with 32 random bytes of key material. */
    fun a(typeUrl: String) {
        val builder = b as d0_2
        val random = SecureRandom()
        val keyset = builder.c as g0_2
        var keyId: Int
        do {
            keyId = random.nextInt() and Int.MAX_VALUE
        } while (keyId == 0 || (0 until keyset.A()).any { keyset.z(it).C() == keyId })
        val material = ByteArray(32)
        random.nextBytes(material)
        builder.d()
        (builder.c as g0_2).keys.add(f0_2(keyId, Z_2.ENABLED, typeUrl, material))
    }

    /** A handle of the keyset as it is now. */
    fun c(): B.c_2 = B.c_2.l((b as d0_2).a() as g0_2)
}
