package compat

import android.content.DialogInterface

/** Title, message and buttons of an alert dialog, collected before DialogBuilder builds it. */
class DialogParams {
    var title: CharSequence? = null
    var message: CharSequence? = null
    var positiveText: CharSequence? = null
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeText: CharSequence? = null
    var negativeListener: DialogInterface.OnClickListener? = null
}
