package transform

import android.graphics.Canvas

/**
 * Moves the drawing area of [canvas] in by the given amounts; the area stays [width] x [height]
 * pixels less the insets. A negative inset undoes an earlier one.
 */
class CanvasTransform(@JvmField val canvas: Canvas, @JvmField var width: Float, @JvmField var height: Float) {
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        canvas.translate(left, top)
        width -= left + right
        height -= top + bottom
    }
}
