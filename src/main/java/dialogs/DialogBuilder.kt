package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import compat.DialogParams

/** An AlertDialog builder whose texts and buttons are set through [params] before [create]. */
class DialogBuilder(context: Context) : AlertDialog.Builder(context) {
    val params = DialogParams()

    override fun create(): AlertDialog {
        setTitle(params.title)
        setMessage(params.message)
        params.positiveText?.let { setPositiveButton(it, params.positiveListener) }
        params.negativeText?.let { setNegativeButton(it, params.negativeListener) }
        return super.create()
    }
}
