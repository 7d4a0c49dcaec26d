package app.views

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of a reminder row (layout ac_item_reminder); [kind] 5. */
class ItemBinding(
    private val rootView: ConstraintLayout,
    val colorView: Any,
    val switchButton: Any,
    val dateView: Any,
    val timeView: Any,
    val titleView: Any,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
