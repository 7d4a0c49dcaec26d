package app.adapters

import android.view.View
import android.widget.CompoundButton
import app.duplicates.ImageGroupDao
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelAppInfo

/**
 * Clicks on an app row of the app manager (mode 0) or on the row's check box (mode 1). A row click
 * flips the box first; both hand the box's state and the row's position to the screen.
 */
class ItemClickListener(
    private val info: DBModelAppInfo,
    private val binding: ImageGroupDao,
    private val holder: AppInfoViewHolder,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val checkBox = binding.checkBox as CompoundButton
        if (mode == 0) {
            checkBox.isChecked = !checkBox.isChecked
        }
        info.isChecked = checkBox.isChecked
        holder.updateCheckbox.onAppChecked(holder.bindingAdapterPosition, info)
    }
}
