package ui

import android.app.Dialog
import android.view.View

/** A dialog callback (a [dialogs.DialogActionListener]) that handles the click in [onClick]. */
interface DialogClickListener : (View, Dialog) -> Unit {
    fun onClick(view: View, dialog: Dialog)

    override fun invoke(view: View, dialog: Dialog) = onClick(view, dialog)
}
