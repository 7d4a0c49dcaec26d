package input

import android.view.inputmethod.EditorInfo

object ImeConfig {
    /** The input method options used when none are given. */
    @JvmField
    val defaultValue: Int = EditorInfo.IME_ACTION_UNSPECIFIED
}
