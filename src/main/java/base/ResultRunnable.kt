package base

import android.view.View
import android.view.inputmethod.BaseInputConnection
import app.dispatch.DispatchHolder

/** Kind 14: a base input connection on the holder's view, made when first needed. */
class ResultRunnable(private val holder: DispatchHolder, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = BaseInputConnection(holder.first as View, false)
}
