/*
 * Watches a text field of the reminder form. For kind 1, afterTextChanged enables the Save button
 * only while the text is not blank, so null, empty or whitespace-only text disables it. For any
 * other kind the watcher changes nothing.
 */
package ui

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatButton
import app.reminder.ReminderFragment
import bindings.ViewBindingHolder

/** Kind 1: the reminder form's Save button is enabled only while the title is not blank. */
class ReminderTextWatcher(
    private val inputSection: ViewBindingHolder,
    @Suppress("unused") private val fragment: ReminderFragment,
    private val kind: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (kind == 1) {
            (inputSection.saveButton as AppCompatButton).isEnabled = !s.isNullOrBlank()
        }
    }
}
