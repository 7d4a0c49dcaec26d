/*
 * Publishes androidx's empty Insets as a static field that Java callers can read.
 */
package graphics

import androidx.core.graphics.Insets

object InsetValues {
    @JvmField
    val NONE: Insets = Insets.NONE
}
