package dialogs

import android.app.Dialog
import android.view.View

/**
 * A dialog callback (a [DialogActionListener]). Implementers override one of the two handler
 * names; each forwards to the other.
 */
interface DialogClickListener : (View, Dialog) -> Unit {
    fun onDialogClick(view: View, dialog: Dialog): Unit = onDialogButtonClick(view, dialog)

    fun onDialogButtonClick(view: View, dialog: Dialog): Unit = onDialogClick(view, dialog)

    override fun invoke(view: View, dialog: Dialog): Unit = onDialogClick(view, dialog)
}
