/*
 * Shows a message in a short Snackbar found from the given view, as a static call for Java.
 */
package extensions

import android.view.View
import com.google.android.material.snackbar.Snackbar

object ViewExtensions {
    @JvmStatic
    fun showSnackbar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }
}
