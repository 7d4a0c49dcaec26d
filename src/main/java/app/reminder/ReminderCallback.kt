/*
 * Routes a callback value to the fragment by action: 0 treats it as a tapped Reminder and hands it
 * to the view model's handleReminder, and any other action stores it as the selected colour index.
 */
package app.reminder

import app.model.Reminder

class ReminderCallback(
    val fragment: ReminderFragment,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val item = p1 as Reminder
                val viewModelObj = fragment.viewModel.value as ReminderViewModel
                val context = fragment.requireContext()

                viewModelObj.handleReminder(context, item)
            }
            else -> {
                val color = p1 as Int
                fragment.selectedColor = color
            }
        }
    }

}
