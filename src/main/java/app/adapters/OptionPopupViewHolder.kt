package app.adapters

import android.widget.TextView

/** Holder of one row of OptionPopupAdapter. */
class OptionPopupViewHolder {
    lateinit var textView: TextView
}
