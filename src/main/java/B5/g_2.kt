package B5

/** A template for new keys: [a] is the type of key to generate. */
class g_2(@JvmField val a: String)
