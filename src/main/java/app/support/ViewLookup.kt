package app.support

import android.view.View
import androidx.viewbinding.ViewBindings

/** Child-view lookups of the hand-written view bindings. */
object ViewLookup {

    /** The first view with [id] below [rootView] (not rootView itself), or null. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
