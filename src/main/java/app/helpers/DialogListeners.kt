package app.helpers

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import dialogs.DialogActionListener

// The listeners that showCustomDialog, createInfoDialog and showRatingDialogIfNeeded attach.
// A dialog's listener gets the view that was used and the dialog; without one the dialog closes.

/** A dialog button: kind 0 is the cancel button, kind 1 the confirm button. */
class DialogClickListener(
    private val listener: DialogActionListener?,
    private val button: View,
    private val dialog: Dialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (listener != null) listener.invoke(button, dialog) else dialog.dismiss()
    }
}

/** Tells the listener that the dialog was dismissed, with the message view (no button). */
class AppOpsListener(
    private val listener: DialogActionListener?,
    private val messageView: TextView,
    private val dialog: Dialog,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        listener?.invoke(messageView, dialog)
    }
}

/** Back on the dialog counts as its cancel button. */
class BackKeyListener(
    val activityContext: String?,
    private val listener: DialogActionListener?,
    private val cancelButton: View,
    private val dialog: Dialog,
) : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) return false
        if (listener != null) listener.invoke(cancelButton, dialog) else dialog.dismiss()
        return true
    }
}

/** A touch outside the dialog's content counts as its cancel button. */
class TouchDismissListener(
    private val dialog: Dialog,
    private val listener: DialogActionListener?,
    private val cancelButton: View,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            if (listener != null) listener.invoke(cancelButton, dialog) else dialog.dismiss()
        }
        return false
    }
}

/** Closes the dialog: kind 0 the image-info sheet's button, kind 1 the rating dialog's close icon. */
class DelayedRecheck(private val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
