package B5

import N5.g0_2
import N5.k0_2

object p_2 {
    /** The info of [keyset]: its primary id and each key's type, status and id. */
    @JvmStatic
    fun a(keyset: g0_2): k0_2 {
        val infos = ArrayList<k0_2.KeyInfo>()
        for (index in 0 until keyset.A()) {
            val key = keyset.z(index)
            infos.add(k0_2.KeyInfo(key.typeUrl, key.E(), key.C()))
        }
        return k0_2(keyset.primaryKeyId, infos)
    }
}
