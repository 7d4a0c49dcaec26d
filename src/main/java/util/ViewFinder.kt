package util

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewFinder {
    /** The descendant of [rootView] with [id], or null. */
    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = ViewBindings.findChildViewById<View>(rootView, id)
}
