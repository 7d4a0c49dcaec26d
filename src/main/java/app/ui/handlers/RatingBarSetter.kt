package app.ui.handlers

import com.willy.ratingbar.ScaleRatingBar
import kotlin.jvm.internal.Ref
import com.willy.ratingbar.BaseRatingBar

/**
 * Sets the rating bar held in [ratingBarRef] to a fixed value chosen by [rating].
 */
class RatingBarSetter(private val ratingBarRef: Ref.ObjectRef<*>, private val rating: Int) : Runnable {

    override fun run() {
        val dialogRatingBar = ratingBarRef
        // Values 0–4 expect a ScaleRatingBar and set rating + 1 stars, so 0 gives 1 and 4 gives 5.
        // Values 5–8 expect a BaseRatingBar and set rating − 3, so 5 gives 2 and 8 gives 5. A
        // value of 9 gives 0, and any other value, negatives included, gives 1. If the held
        // element's type does not match, the cast throws.
        when(rating) {
            0 -> {
                val sf = dialogRatingBar.element as ScaleRatingBar
                sf.setRating(1f)
            }
            1 -> {
                val ss = dialogRatingBar.element as ScaleRatingBar
                ss.setRating(2f)
            }
            2 -> {
                val st = dialogRatingBar.element as ScaleRatingBar
                st.setRating(3f)
            }
            3 -> {
                val su = dialogRatingBar.element as ScaleRatingBar
                su.setRating(4f)
            }
            4 -> {
                val sv = dialogRatingBar.element as ScaleRatingBar
                sv.setRating(5f)
            }
            5 -> {
                val st2 = dialogRatingBar.element as BaseRatingBar
                st2.setRating(2f)
            }
            6 -> {
                val ss = dialogRatingBar.element as BaseRatingBar
                ss.setRating(3f)
            }
            7 -> {
                val sr = dialogRatingBar.element as BaseRatingBar
                sr.setRating(4f)
            }
            8 -> {
                val sq = dialogRatingBar.element as BaseRatingBar
                sq.setRating(5f)
            }
            9 -> {
                val sp = dialogRatingBar.element as BaseRatingBar
                sp.setRating(0f)
            }
            else -> {
                val ratingTwo = dialogRatingBar.element as BaseRatingBar
                ratingTwo.setRating(1f)
            }
        }
    }
}
