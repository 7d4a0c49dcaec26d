package scroll

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Smooth scroller of the auto-scrolling lists (kind 0: a horizontal list). */
class PositionSmoothScroller(context: Context, private val kind: Int) :
    LinearSmoothScroller(context)
