package app.viewutils

import android.view.View
import views.ViewFinder

/** [ViewFinder] under the name the junk list rows use. */
object ViewLookup {
    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = ViewFinder.findChildViewById(id, rootView)
}
