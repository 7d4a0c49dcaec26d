/*
 * Draws a checkable circle and keeps its checked state in a private field. Clicks call toggle,
 * which goes through setChecked, so a redraw happens only when the state really changes. onMeasure
 * asks for a fixed square, and onDraw sizes the ring or the filled disc and tick from the view's
 * shorter side.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

/**
 * A round check box: a grey ring while unchecked, a green disc with a white tick while checked.
 * A click toggles it unless it is made unclickable.
 */
class PermsSmoothCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), Checkable {

    private var checked = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tick = Path()

    init {
        // Setting another click listener on this view replaces this one and removes the toggle on
        // click.
        setOnClickListener { toggle() }
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Skipping an unchanged state avoids a needless invalidate and redraw.
        if (this.checked != checked) {
            this.checked = checked
            invalidate()
        }
    }

    override fun toggle() {
        // Assigning isChecked calls setChecked, so a toggle always redraws.
        isChecked = !checked
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This asks for 25dp square: at density 2.0 that is 50 px. resolveSize keeps it for
        // UNSPECIFIED, uses the spec's size for EXACTLY, and takes the smaller of the two for
        // AT_MOST.
        val size = (25 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(size, widthMeasureSpec),
            resolveSize(size, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Taking the radius from the shorter side keeps the circle inside a non-square view. For
        // example, a 50 by 60 px view gives radius 25 and stroke about 4.17.
        val radius = minOf(width, height) / 2f
        val stroke = radius / 6f
        val cx = width / 2f
        val cy = height / 2f
        if (checked) {
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor("#2EC64D")
            canvas.drawCircle(cx, cy, radius, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = stroke
            paint.color = Color.WHITE
            // The path is reused between draws, so it is reset first. The tick runs from the left
            // middle down to its low point, then up to the right.
            tick.reset()
            tick.moveTo(cx - radius * 0.45f, cy)
            tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f)
            tick.lineTo(cx + radius * 0.45f, cy - radius * 0.3f)
            canvas.drawPath(tick, paint)
        } else {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = stroke
            paint.color = Color.parseColor("#9E9E9E")
            // The ring's radius is cut by half the stroke, because the stroke is centred on the
            // path and would otherwise spill past the view's edge.
            canvas.drawCircle(cx, cy, radius - stroke / 2f, paint)
        }
    }
}
