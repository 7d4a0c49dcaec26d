package app.core

/** The value that a call with nothing to return gives back (Kotlin's Unit under this name). */
object Constants {
    @JvmField
    val UNIT: Constants = this

    override fun toString(): String = "kotlin.Unit"
}
