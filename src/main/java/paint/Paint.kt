package paint

/** Supplies the colour to draw with, packed in a Long. */
interface ColorSource {
    fun currentColor(): Long
}

/** A packed colour value. */
class ColorValue(@JvmField val value: Long)
