/*
 * Draws painter images onto an Android Canvas, and tracks the drawable size in a CanvasTransform
 * built from the initial packed size. drawImage takes each offset and size as two ints in one
 * Long: x or width in the high 32 bits, y or height in the low 32. It unpacks them into source and
 * destination Rects and draws the bitmap with a Paint set from the alpha, colour filter and
 * quality.
 */
package node

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import canvas.AndroidPainterImage
import canvas.PainterColorFilter
import canvas.PainterImage
import drawscope.DrawScope
import geometry.SizeUtils
import transform.CanvasTransform
import unit.LayoutDirection

/** A draw scope over an Android [Canvas] of the given size (packed floats, see geometry.SizeUtils). */
class NodeDrawScope(canvas: Canvas, size: Long, @JvmField var layoutDirection: LayoutDirection) : DrawScope {
    @JvmField
    val canvasScope = CanvasScope(canvas, size)

    /** The canvas, its current size and the transform that insets it. */
    class CanvasScope(@JvmField val canvas: Canvas, initialSize: Long) {
        @JvmField
        val drawContext = DrawContext(CanvasTransform(canvas, SizeUtils.width(initialSize), SizeUtils.height(initialSize)))

        // Repacked from the transform on each read, so it follows the transform's current width
        // and height.
        val size: Long
            get() = SizeUtils.pack((drawContext.transform as CanvasTransform).width, drawContext.transform.height)
    }

    class DrawContext(@JvmField val transform: CanvasTransform)

    override fun drawImage(
        image: PainterImage,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        colorFilter: PainterColorFilter?,
        filterQuality: Int,
    ) {
        val bitmap = (image as AndroidPainterImage).bitmap
        /**
         * For example, an offset with 10 in the high half and 20 in the low half gives sx 10 and
         * sy 20. toInt keeps only the low 32 bits.
         */
        val sx = (srcOffset shr 32).toInt()
        val sy = srcOffset.toInt()
        val dx = (dstOffset shr 32).toInt()
        val dy = dstOffset.toInt()
        val paint = Paint()
        /**
         * An alpha of 0.5 gives 127, and values outside 0..1 are clamped to 0 or 255.
         */
        paint.alpha = (alpha * 255).toInt().coerceIn(0, 255)
        paint.colorFilter = colorFilter?.filter
        /**
         * Any filterQuality other than 0 turns on bitmap filtering when the bitmap is scaled.
         */
        paint.isFilterBitmap = filterQuality != 0
        canvasScope.canvas.drawBitmap(
            bitmap,
            Rect(sx, sy, sx + (srcSize shr 32).toInt(), sy + srcSize.toInt()),
            Rect(dx, dy, dx + (dstSize shr 32).toInt(), dy + dstSize.toInt()),
            paint,
        )
    }
}
