package app.ui.listeners

import android.view.View

/** Click listeners that hand an item to a callback, selected by [kind]. */
class SwitchClickListener(val kind: Int, val target: Any?, val item: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // A junk file row (ZenbeBexAdapter): flips its check box, whose own listener reports it.
            1 -> (target as app.zenbebex.ItemViewHolder).binding.checkBox.toggle()
            // The WhatsApp cleaner's select-all box: its state goes to every item of the open list.
            6 -> (target as jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity).selectAll()
            // A reminder row's button: the reminders adapter's callback gets the reminder.
            7 -> {
                @Suppress("UNCHECKED_CAST")
                (target as? (Any?) -> Any?)?.invoke(item)
            }
        }
    }
}
