package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binding of eight views, shared by two layouts. [kind] 3 is the reminder input form
 * (ReminderFragment), kind 5 the permission tutorial dialog (PermToturialActivity); each names
 * the same positions its own way.
 */
class ViewBindingHolder(
    private val rootView: View,
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val fifth: Any,
    val sixth: Any,
    val seventh: Any,
    val kind: Int,
) : ViewBinding {

    override fun getRoot(): View = rootView

    // kind 3: the reminder input form
    val datePicker: Any get() = first
    val titleInput: Any get() = second
    val timePicker: Any get() = third
    val cancelButton: Any get() = fourth
    val saveButton: Any get() = fifth
    val container: Any get() = sixth
    val colorsList: Any get() = seventh

    // kind 5: the permission tutorial dialog
    val bodyView: Any get() = first
    val messageCard: Any get() = second
    val titleView: Any get() = third
    val home: Any get() = fourth
    val forceStopCard: Any get() = fifth
    val extraView: Any get() = sixth
    val trailingView: Any get() = seventh
}
