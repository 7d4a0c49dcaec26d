package app.store

/**
 * Saved states by key ([map]) and the live entries whose registries still produce state
 * ([entries]). A map handed in that can be written to is kept, not copied.
 */
class StateHolder(@JvmField val map: MutableMap<Any?, Any?>) {
    companion object {
        /** A restored map: written to when it can be, else copied. */
        @Suppress("UNCHECKED_CAST")
        operator fun invoke(map: Map<*, *>): StateHolder =
            StateHolder(map as? MutableMap<Any?, Any?> ?: LinkedHashMap<Any?, Any?>(map))
    }

    @JvmField
    val entries: MutableMap<Any, Entry> = LinkedHashMap()

    /** One live key: its state comes from [provider] while [saveable] is set. */
    class Entry(@JvmField val key: Any, @JvmField val provider: StateRegistryImpl) {
        @JvmField
        var saveable: Boolean = true
    }
}
