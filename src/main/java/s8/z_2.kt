package s8

/** Holds Kotlin's Unit value as [a]. */
object z_2 {
    @JvmField
    val a: Unit = Unit
}
