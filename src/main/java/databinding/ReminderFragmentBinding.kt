package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import bindings.ViewBindingHolder

/** View binding of the reminders tab (layout ac_fragment_reminder): the input form and the list. */
class ReminderFragmentBinding(
    private val rootView: ConstraintLayout,
    val inputSection: ViewBindingHolder,
    val listSection: app.ads.ActivityMainBinding,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
