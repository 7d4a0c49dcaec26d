package app.dispatch

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** The input method manager of [view]'s context, looked up when first used. */
class InputMethodAccess(private val view: View) {
    val manager: InputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
}
