package drawscope

import android.graphics.Canvas
import geometry.SizeUtils

/** A canvas with the size drawing may use: [x] the canvas, [K] and [a0] get and set the size (packed floats). */
class CanvasDrawScope(private val canvas: Canvas, private var size: Long) {
    fun x(): Canvas = canvas

    fun K(): Long = size

    fun a0(newSize: Long) {
        size = newSize
    }

    override fun toString(): String = "CanvasDrawScope(${SizeUtils.width(size)} x ${SizeUtils.height(size)})"
}
