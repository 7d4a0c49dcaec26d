package anim

object IntEnums {
    /** The hash of an enum stored as its ordinal. */
    @JvmStatic
    fun hash(ordinal: Int): Int = ordinal.hashCode()
}
