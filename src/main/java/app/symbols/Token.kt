package app.symbols

/** A named marker object, compared by identity. */
class Token(@JvmField val name: String, kind: Int) {
    override fun toString(): String = "<$name>"
}
