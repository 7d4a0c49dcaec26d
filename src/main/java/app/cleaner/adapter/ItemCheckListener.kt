package app.cleaner.adapter

import android.view.View
import android.widget.CompoundButton
import models.CacheItem

/**
 * A row's check box: its new state becomes the item's selection, and the item and the whole list
 * go to onItemClick (ActivityActionHandler kind 1 keeps the selected size and the Clean button).
 * mode is the row layout in use (0 grid cell, 1 list line).
 */
class ItemCheckListener(
    private val item: CacheItem,
    private val itemList: ArrayList<CacheItem>,
    private val position: Int,
    private val onItemClick: (Any, Any) -> Any,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        item.isChecked = (view as CompoundButton).isChecked
        onItemClick(item, itemList)
    }
}
