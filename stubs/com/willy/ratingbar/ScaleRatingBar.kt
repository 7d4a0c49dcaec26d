// Stand-in for com.willy.ratingbar.ScaleRatingBar of the SimpleRatingBar library (not served by
// Maven Central): a BaseRatingBar that gives a short scale pulse whenever the rating changes.
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet

open class ScaleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRatingBar(context, attrs, defStyleAttr) {

    override fun onRatingChanged(rating: Float) {
        animate().cancel()
        scaleX = 1.1f
        scaleY = 1.1f
        animate().scaleX(1f).scaleY(1f).setDuration(150).start()
    }
}
