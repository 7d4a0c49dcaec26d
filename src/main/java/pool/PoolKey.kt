package pool

/** A key of a grouped pool map; [offer] returns it to its key pool once the map no longer needs it. */
interface PoolKey {
    fun offer()
}
