package shared

/** Kotlin's Unit, as the value the ad signals carry. */
object Constants {
    @JvmField
    val INSTANCE: Unit = Unit
}
