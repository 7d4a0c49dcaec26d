package androidx.lifecycle

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of a message row of the after-call messages tab (layout ac_item_message); [kind] 4. */
class IconLabelBinding(
    private val rootView: ConstraintLayout,
    val icon: AppCompatImageView,
    val label: TextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
