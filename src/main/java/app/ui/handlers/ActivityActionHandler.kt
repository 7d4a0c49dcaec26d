/*
 * Acts as a two-argument callback whose meaning is chosen by kind when it is built. With kind 0 it
 * takes a total size and a source name and, for one source, starts a storage scan task in the main
 * activity's lifecycle scope. Any other kind handles a cache item's check change: it adds the item
 * size to, or subtracts it from, the activity's selected total, syncs the select-all box, and
 * relabels and enables or disables the clean button. Both branches return Unit.
 */
package app.ui.handlers

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.DrawerPanelBinding
import app.util.FileUtils
import app.whatsapp.CacheItem
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

class ActivityActionHandler(
    private val host: AppCompatActivity,
    private val state: Any,
    private val kind: Int
) : (Any, Any) -> Any {

    override fun invoke(first: Any, second: Any): Any {
        return when (kind) {
            0 -> {
                val totalSize = first as Long
                val comingFrom = second as String
                // Only results from "ZenbeBex" are shown; other sources return Unit with no
                // effect.
                if (comingFrom == "ZenbeBex") {
                    val done = Ref.BooleanRef()
                    val label = Ref.ObjectRef<String>()
                    label.element = ""
                    val count = Ref.IntRef()
                    val activity = host as MainActivity
                    val binding = state as DrawerPanelBinding
                    // The task runs on the IO dispatcher inside the activity's lifecycle scope, so
                    // the coroutine is cancelled together with the activity.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        ScanStorageTask(totalSize, Ref.DoubleRef(), activity, label, Ref.FloatRef(), binding).run()
                    }
                }
                Unit
            }
            else -> {
                val item = first as CacheItem
                val itemList = second as List<CacheItem>
                val checked = item.isChecked
                val activity = host as WtsAppCleanerActivity
                val size = item.size
                if (checked) {
                    // Example: a selected total of 0 and a checked 2048-byte item give 2048.
                    activity.selectedSize += size
                    // The "select all" box is checked only when every item is checked
                    activity.binding.selectAllCheckbox.isChecked = itemList.all { it.isChecked }
                } else {
                    activity.selectedSize -= size
                    // In this branch item.isChecked is false, so unchecking any item clears the
                    // select-all box.
                    activity.binding.selectAllCheckbox.isChecked = item.isChecked
                }
                val colorContext = state as WtsAppCleanerActivity
                // Any positive total enables the button. At zero or below it is disabled, but the
                // label still shows the formatted size and only the text color differs.
                if (activity.selectedSize > 0L) {
                    activity.binding.cleanButton.isEnabled = true
                    activity.binding.cleanButton.text =
                        activity.getString(R.string.clean_button_label) + " (" + FileUtils.formatSize(activity.selectedSize) + ")"
                    activity.binding.cleanButton.setTextColor(ContextCompat.getColor(colorContext, R.color.clean_button_text_enabled))
                } else {
                    activity.binding.cleanButton.isEnabled = false
                    activity.binding.cleanButton.text =
                        activity.getString(R.string.clean_button_label) + " (" + FileUtils.formatSize(activity.selectedSize) + ")"
                    activity.binding.cleanButton.setTextColor(ContextCompat.getColor(colorContext, R.color.clean_button_text_disabled))
                }
                Unit
            }
        }
    }
}
