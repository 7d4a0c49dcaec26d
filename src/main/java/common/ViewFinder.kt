package common

import android.view.View
import androidx.viewbinding.ViewBindings

/** Looks up a view by id below a root, as generated view bindings do. */
object ViewFinder {
    @JvmStatic
    fun findViewById(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
