package textstyle

import android.widget.TextView

/** Applies text styling to [view]. */
class TextViewHelper(@JvmField val view: TextView)
