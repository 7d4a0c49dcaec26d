package canvas

import android.graphics.Bitmap
import android.graphics.ColorFilter

/** An image that a draw scope can draw. */
interface PainterImage

/** An image backed by an Android [bitmap]. */
class AndroidPainterImage(@JvmField val bitmap: Bitmap) : PainterImage

/** A colour filter applied while drawing an image. */
class PainterColorFilter(@JvmField val filter: ColorFilter)

object WindowUtils {
    /** Filter quality values are plain ints, equal when the ints are. */
    @JvmStatic
    fun areEqual(a: Int, b: Int): Boolean = a == b
}
