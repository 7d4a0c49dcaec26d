package dialogs

import android.app.Dialog
import android.view.View

/** A dialog callback (a [DialogActionListener]) that handles the click in [onDialogButton]. */
interface DialogButtonListener : (View, Dialog) -> Unit {
    fun onDialogButton(view: View, dialog: Dialog)

    override fun invoke(view: View, dialog: Dialog) = onDialogButton(view, dialog)
}
