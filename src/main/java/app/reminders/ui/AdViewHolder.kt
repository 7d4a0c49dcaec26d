package app.reminders.ui

import androidx.lifecycle.IconLabelBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.model.Message
import app.ui.BindableViewHolder
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

/**
 * A row of the messages tab. A tap hands the adapter's callback the message's text, or an empty
 * text for the last row, where one writes one's own.
 */
class AdViewHolder(private val adapter: ReminderAdapter, private val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root), BindableViewHolder {

    override fun bind(item: Any?) {
        val text = (item as? Message)?.title.orEmpty()
        if (item is Message && binding is IconLabelBinding) {
            binding.label.text = item.title
            val context = binding.root.context
            // A message names its icon; an unknown name shows the default message icon.
            val icon = context.resources.getIdentifier(item.icon, "drawable", context.packageName)
            binding.icon.setImageResource(if (icon != 0) icon else R.drawable.ac_ic_message)
        }
        itemView.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            (adapter.listener as? (Any?) -> Any?)?.invoke(text)
        }
    }
}
