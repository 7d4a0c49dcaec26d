package app.reminder

import androidx.recyclerview.widget.RecyclerView
import app.reminders.ui.ReminderAdapter
import app.views.ItemBinding

/** A reminder row; its button reports to the adapter's callback. */
class ReminderHolder(private val adapter: ReminderAdapter, val binding: ItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val listener: Function1<*, *>?
        get() = adapter.onItemClick
}
