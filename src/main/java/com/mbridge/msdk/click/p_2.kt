package com.mbridge.msdk.click

import android.app.Dialog
import android.view.View

/**
 * Small helpers of the app that the minified build placed in this class. c: a dialog button's
 * click handler checks its arguments and takes the clicked view's id.
 */
object p_2 {
    @JvmStatic
    fun c(view: View?, viewName: String, dialog: Dialog?, dialogName: String): Int {
        checkNotNull(view) { "$viewName must not be null" }
        checkNotNull(dialog) { "$dialogName must not be null" }
        return view.id
    }
}
