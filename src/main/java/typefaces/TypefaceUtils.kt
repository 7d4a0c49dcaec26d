package typefaces

import android.content.res.Configuration
import android.graphics.Typeface

object TypefaceUtils {
    /** [typeface] adjusted to the configuration's font weight, or null when no change is needed. */
    @JvmStatic
    fun resolveForConfiguration(configuration: Configuration, typeface: Typeface): Typeface? =
        com.google.android.material.resources.TypefaceUtils.maybeCopyWithFontWeightAdjustment(configuration, typeface)
}
