package input

import android.widget.EditText

/** Text input handling of [editText]. */
class TextInputHelper(@JvmField val editText: EditText)
