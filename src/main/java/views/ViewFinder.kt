package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view binding lookup (androidx ViewBindings.findChildViewById), with the id first. */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
