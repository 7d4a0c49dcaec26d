package app.core

object NodeFunctions {
    /** The default handler hands its argument back unchanged. */
    @JvmStatic
    fun resolve(value: Any?): Any? = value
}
