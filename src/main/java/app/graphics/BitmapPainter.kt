/*
 * Draws a rectangular region of a bitmap image, scaled to a requested size, through a node draw
 * scope. draw records alpha and colour filter when they change. It then insets the canvas
 * transform on the right and bottom so the scope's size equals the requested size, and drawImage
 * paints the source region over that whole area. Equality, hashing and the text form depend only
 * on the image, the source region and the filter quality.
 */
package app.graphics

import canvas.AndroidPainterImage
import canvas.PainterColorFilter
import canvas.PainterImage
import canvas.WindowUtils
import drawscope.DrawScope
import geometry.SizeUtils
import node.NodeDrawScope
import transform.CanvasTransform
import unit.IntOffsets
import unit.IntSizes
import unit.LayoutDirection
import app.util.AppUtils

/**
 * srcOffset and srcSize are packed pairs: the upper 32 bits hold x or width and the lower 32 bits
 * hold y or height, as the checks in init unpack them.
 */
class BitmapPainter(
    val image: PainterImage,
    val srcOffset: Long,
    val srcSize: Long
) {

    var alpha: Float = 1.0f

    var colorFilter: PainterColorFilter? = null

    var lastColorFilter: PainterColorFilter? = null

    var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * Passed to drawImage on every draw, compared in equals and added to hashCode; stays 1 unless
     * set from outside.
     */
    var filterQuality: Int = 1

    /**
     * Example: a srcSize of width 200 and height 100 on a 150-pixel-wide bitmap fails require with
     * IllegalArgumentException. The check casts image to AndroidPainterImage, so any other
     * PainterImage type throws ClassCastException at construction.
     */
    init {
        // Offset and size must be non-negative and the size must fit inside the bitmap
        require(
            (srcOffset shr 32).toInt() >= 0 &&
                (srcOffset and 0xffffffffL).toInt() >= 0 &&
                (srcSize shr 32).toInt() >= 0 &&
                (srcSize and 0xffffffffL).toInt() >= 0 &&
                (srcSize shr 32).toInt() <= (image as AndroidPainterImage).bitmap.width &&
                (srcSize and 0xffffffffL).toInt() <= (image as AndroidPainterImage).bitmap.height
        )
    }

    /**
     * The reported natural size is the source region's size, not the full bitmap's dimensions.
     */
    val intrinsicSize: Long = srcSize

    var drawAlpha: Float = 1.0f

    fun draw(
        drawScope: DrawScope,
        size: Long,
        alpha: Float,
        colorFilter: PainterColorFilter?
    ) {
        // drawImage reads drawAlpha and lastColorFilter, so these assignments are what make the
        // latest arguments take effect.
        if (this.alpha != alpha) {
            this.drawAlpha = alpha
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            this.lastColorFilter = colorFilter
            this.colorFilter = colorFilter
        }

        val nodeScope = drawScope as NodeDrawScope
        val layoutDirection = nodeScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection
        }

        val agg = nodeScope.canvasScope
        // Named density, but holds how much wider the canvas is than the requested size; height2
        // is the height surplus. Example: a 100 x 80 canvas with size 60 x 50 gives 40 and 30, so
        // the right edge moves in by 40 and the bottom by 30, leaving a 60 x 50 area at the top
        // left.
        val density =
            SizeUtils.width(agg.size) - SizeUtils.width(size)
        val height2 =
            SizeUtils.height(agg.size) - SizeUtils.height(size)
        // Shrink the drawing area to the requested size, restored once drawing is done
        val drawingInformation = agg.drawContext.transform as CanvasTransform
        drawingInformation.inset(
            0.0f,
            0.0f,
            density,
            height2
        )

        // The finally block undoes the inset with negated values even when drawing throws, so the
        // shared transform returns to its earlier state. Nothing is drawn for zero or negative
        // alpha or an empty size, but the inset is still applied and reversed.
        try {
            if (alpha > 0.0f && SizeUtils.width(size) > 0.0f && SizeUtils.height(size) > 0.0f) {
                drawImage(drawScope)
            }
        } finally {
            (agg.drawContext.transform as CanvasTransform).inset(
                -0.0f,
                -0.0f,
                -density,
                -height2
            )
        }
    }

    /**
     * Runs inside the inset from draw, so the scope's size is already the requested size. It is
     * rounded to whole pixels, for example 60.4 x 49.6 becomes 60 x 50, and the source region is
     * stretched to fill it.
     */
    fun drawImage(drawScope: DrawScope) {
        val agg = (drawScope as NodeDrawScope).canvasScope
        val dstSize = IntSizes.pack(
            Math.round(SizeUtils.width(agg.size)),
            Math.round(SizeUtils.height(agg.size))
        )

        val alpha = this.drawAlpha
        val filter = this.lastColorFilter
        val quality = this.filterQuality

        drawScope.drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = dstSize,
            alpha = alpha,
            colorFilter = filter,
            filterQuality = quality
        )
    }

    /**
     * Alpha, colour filter and layout direction are left out, so painters that differ only in
     * those compare equal.
     */
    override fun equals(other: Any?): Boolean {

        return if (this === other) true
        else if (other !is BitmapPainter) false
        else if (image != other.image) false
        else if (!IntOffsets.areEqual(srcOffset, other.srcOffset)) false
        else if (!IntSizes.areEqual(srcSize, other.srcSize)) false
        else if (!WindowUtils.areEqual(filterQuality, other.filterQuality)) false
        else true

    }

    /**
     * Uses the same fields as equals: the image hash times 31 is folded with srcOffset and then
     * srcSize by AppUtils.hashLong, and filterQuality is added last.
     */
    override fun hashCode(): Int {

        var result = image.hashCode()
        result = AppUtils.hashLong(AppUtils.hashLong(result * 31, 31, srcOffset), 31, srcSize)
        result = result.plus(filterQuality)
        return result
    }

    override fun toString(): String {

        // Any value other than 0 to 3 is shown as Unknown; the when always replaces the initial
        // None.
        var filterQuality = "None"
        when {
            WindowUtils.areEqual(this.filterQuality, 0) -> filterQuality = "None"
            WindowUtils.areEqual(this.filterQuality, 1) -> filterQuality = "Low"
            WindowUtils.areEqual(this.filterQuality, 2) -> filterQuality = "Medium"
            WindowUtils.areEqual(this.filterQuality, 3) -> filterQuality = "High"
            else -> filterQuality = "Unknown"
        }

        return "BitmapPainter(image=$image, srcOffset=${IntOffsets.asString(srcOffset)}, srcSize=${IntSizes.asString(
            srcSize
        )}, filterQuality=$filterQuality)"

    }

}
