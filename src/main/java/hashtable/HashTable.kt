package hashtable

/**
 * An open-addressing hash map laid out in groups of 8 slots: one metadata byte per slot in
 * [metadata] (0x80 empty, 0xFE deleted, 0xFF the end marker, below 0x80 occupied), keys and
 * values in [keys] and [values]. The capacity is always 8n - 1; the byte after the last slot is
 * the end marker and one extra metadata word follows.
 */
class HashTable {
    @JvmField
    var metadata: LongArray = HashTableDefaults.emptyGroup

    @JvmField
    var keys: Array<Any?> = arrayOfNulls(0)

    @JvmField
    var values: Array<Any?> = arrayOfNulls(0)

    private var capacity = 0
    private var size = 0

    init {
        allocate(7)
    }

    private fun allocate(newCapacity: Int) {
        capacity = newCapacity
        keys = arrayOfNulls(newCapacity)
        values = arrayOfNulls(newCapacity)
        metadata = LongArray((newCapacity + 1) / 8 + 1) { ALL_EMPTY }
        setMeta(newCapacity, SENTINEL)
    }

    private fun meta(index: Int): Int = ((metadata[index shr 3] ushr ((index and 7) shl 3)) and 0xFFL).toInt()

    private fun setMeta(index: Int, value: Int) {
        val group = index shr 3
        val shift = (index and 7) shl 3
        metadata[group] = (metadata[group] and (0xFFL shl shift).inv()) or (value.toLong() shl shift)
    }

    private fun start(key: Any?): Int = ((key?.hashCode() ?: 0) and Int.MAX_VALUE) % capacity

    private fun findIndex(key: Any?): Int {
        var index = start(key)
        for (step in 0 until capacity) {
            val m = meta(index)
            if (m == EMPTY) return -1
            if (m < 0x80 && keys[index] == key) return index
            index = (index + 1) % capacity
        }
        return -1
    }

    /**
     * The slot of [key] when present. Otherwise a free slot is taken for it (marked occupied, key
     * and value still to be written by the caller) and its bitwise inverse is returned.
     */
    fun findInsertIndex(key: Any?): Int {
        val found = findIndex(key)
        if (found >= 0) return found
        if ((size + 1) * 8 > capacity * 7) grow()
        var index = start(key)
        while (meta(index) < 0x80) index = (index + 1) % capacity
        setMeta(index, (key?.hashCode() ?: 0) and 0x7F)
        size++
        return index.inv()
    }

    operator fun get(key: Any?): Any? {
        val index = findIndex(key)
        return if (index >= 0) values[index] else null
    }

    fun remove(key: Any?): Any? {
        val index = findIndex(key)
        return if (index >= 0) removeAt(index) else null
    }

    fun removeAt(index: Int): Any? {
        val old = values[index]
        setMeta(index, DELETED)
        keys[index] = null
        values[index] = null
        size--
        return old
    }

    private fun grow() {
        val oldKeys = keys
        val oldValues = values
        val oldCapacity = capacity
        val oldMeta = IntArray(oldCapacity) { meta(it) }
        allocate(oldCapacity * 2 + 1)
        size = 0
        for (i in 0 until oldCapacity) {
            if (oldMeta[i] < 0x80) {
                val slot = findInsertIndex(oldKeys[i]).inv()
                keys[slot] = oldKeys[i]
                values[slot] = oldValues[i]
            }
        }
    }

    private companion object {
        const val EMPTY = 0x80
        const val DELETED = 0xFE
        const val SENTINEL = 0xFF
        const val ALL_EMPTY = -0x7f7f7f7f7f7f7f80L
    }
}

object HashTableDefaults {
    /** The metadata of a table with no slots: one group holding only the end marker. */
    @JvmField
    val emptyGroup: LongArray = longArrayOf(-0x7f7f7f7f7f7f7f01L, -0x7f7f7f7f7f7f7f80L)
}

/** Several values stored under one key. */
class ValueSet {
    private val items = LinkedHashSet<Any?>()

    fun add(value: Any?): Boolean = items.add(value)

    fun remove(value: Any?): Boolean = items.remove(value)

    fun isEmpty(): Boolean = items.isEmpty()
}
