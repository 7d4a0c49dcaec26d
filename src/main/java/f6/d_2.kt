package f6

/** The value that the crash-reporting user metadata keeps under one of its keys maps. */
class d_2 {
    @JvmField
    var a: String? = null

    /** Stores [value]; true when it differs from the value kept before. */
    fun b(value: String): Boolean {
        if (value == a) {
            return false
        }
        a = value
        return true
    }
}
