package utils

/** Messages for values that a state registry refuses. */
object LazyUtils {
    @JvmStatic
    fun cannotBeSavedMessage(value: Any): CharSequence =
        "$value cannot be saved by this state registry: it takes only values a Bundle can hold"
}
