package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Child-view lookups of the hand-written view bindings. */
object ViewLookup {

    /** The first view with [id] below [rootView] (not rootView itself), or null. */
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChild(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
