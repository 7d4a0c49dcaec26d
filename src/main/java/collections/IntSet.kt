package collections

/** Table ids read in order; [values] may hold one id more than once until made distinct. */
class IntSet : AbstractSet<Int>() {
    @JvmField
    val values = ArrayList<Int>()

    fun add(value: Int) {
        values.add(value)
    }

    override val size: Int
        get() = values.distinct().size

    override fun iterator(): Iterator<Int> = values.distinct().iterator()
}
