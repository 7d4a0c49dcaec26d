// Stand-in for com.willy.ratingbar.BaseRatingBar of the SimpleRatingBar library (a JitPack
// library that Maven Central does not serve): a row of stars the user taps or drags to rate, with
// the members the app calls (rating, setRating, setOnRatingChangeListener). Stars are drawn as
// plain filled or outlined shapes.
package com.willy.ratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

open class BaseRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean)
    }

    /**
     * Always five stars here, and the attributes passed to the constructor are never read; the
     * library's BaseRatingBar takes its star count from XML attributes or setNumStars.
     */
    private val numStars = 5
    private var currentRating = 0f
    private var listener: OnRatingChangeListener? = null
    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFC107") }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#9E9E9E")
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }
    private val starPath = Path()

    val rating: Float
        get() = currentRating

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    fun setRating(rating: Float) {
        changeRating(rating, false)
    }

    private fun changeRating(rating: Float, fromUser: Boolean) {
        val clamped = rating.coerceIn(0f, numStars.toFloat())
        if (clamped == currentRating) return
        currentRating = clamped
        onRatingChanged(clamped)
        invalidate()
        listener?.onRatingChange(this, clamped, fromUser)
    }

    /** Called after each change of the rating; subclasses may animate the stars. */
    protected open fun onRatingChanged(rating: Float) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val starSize = (40 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(starSize * numStars, widthMeasureSpec),
            resolveSize(starSize, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = width.toFloat() / numStars
        val radius = min(cell, height.toFloat()) * 0.45f
        for (i in 0 until numStars) {
            starPath.reset()
            val cx = cell * i + cell / 2
            val cy = height / 2f
            for (p in 0 until 10) {
                val r = if (p % 2 == 0) radius else radius * 0.45f
                val angle = Math.PI / 5 * p - Math.PI / 2
                val x = cx + (r * cos(angle)).toFloat()
                val y = cy + (r * sin(angle)).toFloat()
                if (p == 0) starPath.moveTo(x, y) else starPath.lineTo(x, y)
            }
            starPath.close()
            canvas.drawPath(starPath, if (i < currentRating) filledPaint else emptyPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || width == 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val star = ceil(event.x / (width.toFloat() / numStars)).coerceIn(1f, numStars.toFloat())
                changeRating(star, true)
                if (event.action == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
