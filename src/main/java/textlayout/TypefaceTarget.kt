package textlayout

import android.graphics.Typeface

/** A text view waiting for a font: [isCurrent] tells whether a font is still the one it wants. */
interface TypefaceTarget {
    fun isCurrent(typeface: Typeface): Boolean

    fun update(animate: Boolean)
}
