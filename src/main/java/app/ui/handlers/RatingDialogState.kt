package app.ui.handlers

import android.content.DialogInterface
import android.os.Handler

/**
 * The six star-animation runnables of a rating dialog with the handlers they were posted on. On
 * dismiss it removes each one still pending. kind tells the dialog apart: 0 the exit dialog, 1 the
 * drawer's rate-us dialog, 2 the rating dialog of AppUtilsKt.
 */
class RatingDialogState(
    private val runnable1: Runnable,
    private val runnable2: Runnable,
    private val runnable3: Runnable,
    private val runnable4: Runnable,
    private val runnable5: Runnable,
    private val runnable6: Runnable,
    private val handler1: Handler,
    private val handler2: Handler,
    private val handler3: Handler,
    private val handler4: Handler,
    private val handler5: Handler,
    private val handler6: Handler,
    val kind: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        handler1.removeCallbacks(runnable1)
        handler2.removeCallbacks(runnable2)
        handler3.removeCallbacks(runnable3)
        handler4.removeCallbacks(runnable4)
        handler5.removeCallbacks(runnable5)
        handler6.removeCallbacks(runnable6)
    }
}
