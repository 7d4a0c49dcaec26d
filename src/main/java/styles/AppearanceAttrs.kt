package styles

object AppearanceAttrs {
    /** textSize, typeface, textStyle, the text/hint/link/shadow colours, shadow offsets and radius, fonts, textAllCaps. */
    @JvmField
    val textAppearanceAttrs: IntArray = com.google.android.material.R.styleable.TextAppearance

    /** letterSpacing first. */
    @JvmField
    val letterSpacingAttrs: IntArray = com.google.android.material.R.styleable.MaterialTextAppearance
}
