package dialogs

import android.app.Dialog
import android.view.View

/** A dialog button callback: the clicked view and its dialog. */
typealias DialogActionListener = (View, Dialog) -> Unit
