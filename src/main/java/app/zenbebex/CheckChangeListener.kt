package app.zenbebex

import android.widget.CompoundButton
import app.model.JunkItem

/**
 * A check box of the junk list: a category header's (item null in the report, so the whole
 * category follows) or a file row's. A change that the row's own item already holds, or one
 * that reaches a holder now showing another item, is not reported.
 */
class CheckChangeListener private constructor(
    private val item: JunkItem,
    private val header: AchievementViewHolder?,
    private val row: ItemViewHolder?
) : CompoundButton.OnCheckedChangeListener {

    constructor(item: JunkItem, holder: AchievementViewHolder) : this(item, holder, null)

    constructor(holder: ItemViewHolder, item: JunkItem) : this(item, null, holder)

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val activity = header?.activity ?: row!!.updateCheckbox
        val position = header?.bindingAdapterPosition ?: row!!.bindingAdapterPosition
        if (position < 0 || activity.adapterItems.getOrNull(position) !== item) return
        if (item.isSelected == isChecked) return
        if (header != null) {
            activity.onItemCheckedChanged(item.kind, position, isChecked, item.expanded, false, null)
        } else {
            activity.onItemCheckedChanged(item.kind, position, isChecked, false, false, item)
        }
    }
}
