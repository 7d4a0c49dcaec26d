package app.ads

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The binding of a text input: its TextInputLayout root and the edit text inside it. */
class ReferenceCleaner(@JvmField val inputLayout: TextInputLayout, @JvmField val editText: TextInputEditText) : ViewBinding {

    override fun getRoot(): View = inputLayout

    companion object {
        @JvmStatic
        fun bind(view: View): ReferenceCleaner {
            val layout = view as TextInputLayout
            return ReferenceCleaner(layout, layout.editText as TextInputEditText)
        }
    }
}
