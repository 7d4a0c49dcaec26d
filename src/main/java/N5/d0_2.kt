package N5

import com.google.crypto.tink.shaded.protobuf.t_2

/** Builder of a keyset ([g0_2]). */
class d0_2(keyset: g0_2) : t_2(keyset, { (it as g0_2).copy() })
