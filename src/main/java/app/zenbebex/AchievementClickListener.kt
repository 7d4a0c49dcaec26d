package app.zenbebex

import android.view.View
import app.model.JunkItem

/**
 * Clicks on a category header. Mode 0 (the row body) expands or collapses the category; mode 1
 * (the box container) flips the check box, whose listener selects or clears the category.
 */
class AchievementClickListener(
    private val item: JunkItem,
    private val holder: AchievementViewHolder,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val position = holder.bindingAdapterPosition
        if (position < 0) return
        if (mode == 0) {
            holder.activity.onItemCheckedChanged(item.kind, position, item.isSelected, item.expanded, true, null)
            holder.bindingAdapter?.notifyItemChanged(position)
        } else {
            holder.binding.checkBox.toggle()
        }
    }
}
