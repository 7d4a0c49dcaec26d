/*
 * Handles the reminder screen's buttons by action code: 0 returns to the list, 1 saves a new
 * reminder from the input form and resets the form, and any other code hides the list section and
 * shows the form. It reads and writes the fragment's binding, selectedColor and colour adapter,
 * and passes each new Reminder to the view model.
 */
package app.reminder

import app.ads.ReferenceCleaner
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import app.model.Reminder
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

class ReminderClickListener(
    val fragment: ReminderFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.showContent()
            }
            1 -> {

                // The title is trimmed of surrounding whitespace before use.
                val titleInput = ((fragment.binding.inputSection.titleInput as ReferenceCleaner).editText
                        as TextInputEditText).text.toString().trim()
                val binding = fragment.binding
                val calendar = Calendar.getInstance()
                val inputSection = binding.inputSection
                val datePicker = inputSection.datePicker as DatePicker
                val year = datePicker.year
                val month = datePicker.month
                val day = datePicker.dayOfMonth
                val timePicker = inputSection.timePicker as TimePicker
                val hour = timePicker.hour
                val minute = timePicker.minute
                // Starts from the current time and overwrites date, hour and minute, zeroing
                // seconds and milliseconds, so picking 14:05 gives exactly 14:05:00.000 local time
                // on the chosen day.
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DATE, day)
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val timeInMillis = calendar.timeInMillis

                val colorsList = fragment.loadColors()
                // selectedColor is an index into the freshly parsed colour list; an index past its
                // end throws IndexOutOfBoundsException.
                val colorValue = colorsList[fragment.selectedColor]

                // The id is the Int hash of a random UUID.
                val uuid = UUID.randomUUID().hashCode()

                val reminderObject = Reminder(
                    uuid,
                    colorValue,
                    titleInput,
                    timeInMillis
                )

                val viewModelObj = fragment.viewModel.value as ReminderViewModel

                val context = fragment.requireContext()

                viewModelObj.addReminder(context, reminderObject)

                // The form is switched away first, so the reset below happens while it is hidden.
                fragment.showContent()

                // Selection returns to the first colour in both the fragment and the adapter;
                // notifyDataSetChanged rebinds every colour row.
                fragment.selectedColor = 0
                fragment.colorAdapter.selectedPosition = 0
                fragment.colorAdapter.notifyDataSetChanged()

                // Reset the input form to its defaults
                val textInputEditText = (fragment.binding.inputSection.titleInput as ReferenceCleaner).editText
                        as TextInputEditText
                textInputEditText.setText(fragment.getString(R.string.ac_reminder_default_title))
                val defDatePicker = fragment.binding.inputSection.datePicker as DatePicker
                val defDate = Calendar.getInstance(Locale.getDefault())
                defDatePicker.updateDate(
                    defDate.get(Calendar.YEAR),
                    defDate.get(Calendar.MONTH),
                    defDate.get(Calendar.DAY_OF_MONTH)
                )
                val defTimePicker = fragment.binding.inputSection.timePicker as TimePicker
                // The default time is two minutes ahead. Calendar.add carries over, so 23:59
                // becomes 00:01, and only hour and minute reach the picker.
                val time = Calendar.getInstance(Locale.getDefault())
                time.add(Calendar.MINUTE, 2)
                defTimePicker.hour = time.get(Calendar.HOUR_OF_DAY)
                defTimePicker.minute = time.get(Calendar.MINUTE)
            }
            else -> {
                // Add button: the whole list section, including the empty image, is hidden and the
                // input form is shown.
                val binding = fragment.binding
                val viewAnim = binding.listSection
                val emptyView = viewAnim.container as ConstraintLayout
                emptyView.visibility = View.GONE
                val emptyIcon = viewAnim.emptyImage as AppCompatImageView
                emptyIcon.visibility = View.GONE
                val makeContentInputView = binding.inputSection.container as ConstraintLayout
                makeContentInputView.visibility = View.VISIBLE
            }
        }
    }

}
