package drawscope

import canvas.PainterColorFilter
import canvas.PainterImage

/** Draws images. Offsets and sizes are packed integer pairs (see unit.IntSizes). */
interface DrawScope {
    fun drawImage(
        image: PainterImage,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long = 0L,
        dstSize: Long = srcSize,
        alpha: Float = 1.0f,
        colorFilter: PainterColorFilter? = null,
        filterQuality: Int = 1,
    )
}
