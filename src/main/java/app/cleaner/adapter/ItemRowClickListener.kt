package app.cleaner.adapter

import android.view.View
import app.databinding.ItemRowBinding
import app.helpers.consentForm
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import models.CacheItem

/**
 * A tap on a row. In the photo grid (mode 0 on the screen's photoItems) it opens the preview at
 * this photo through consentForm; elsewhere it flips the row's check box and reports the item like
 * the box itself does.
 */
class ItemRowClickListener(
    private val binding: ItemRowBinding,
    private val item: CacheItem,
    private val itemList: ArrayList<CacheItem>,
    private val position: Int,
    private val onItemClick: (Any, Any) -> Any,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = binding.root.context as? WtsAppCleanerActivity
        if (mode == 0 && activity != null && itemList === activity.photoItems) {
            consentForm?.invoke(item, position)
            return
        }
        val checkBox = if (mode == 0) binding.checkBox1 else binding.checkBox2
        checkBox.toggle()
        item.isChecked = checkBox.isChecked
        onItemClick(item, itemList)
    }
}
