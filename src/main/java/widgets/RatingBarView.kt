package widgets

import android.content.Context
import android.util.AttributeSet
import com.willy.ratingbar.BaseRatingBar

/**
 * The star bar of the drawer's rate-us dialog (R.layout.dialog_rate_us), a plain BaseRatingBar.
 */
open class RatingBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRatingBar(context, attrs, defStyleAttr)
