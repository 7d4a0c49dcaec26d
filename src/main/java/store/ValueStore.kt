package store

/** Values kept by key. */
class ValueStore {
    @JvmField
    val values = HashMap<Any?, Any?>()
}
