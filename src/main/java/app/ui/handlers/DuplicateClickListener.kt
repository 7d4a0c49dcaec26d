/*
 * Handles two clicks on the duplicate-files screen, chosen by the index fixed at construction.
 * Index 0 shows an info dialog for the image on the pager's current page. Any other index applies
 * or clears selection across both adapters according to the agree checkbox. It then resets the
 * activity's counters, redraws the lists, calls refreshSelection and logs an analytics event.
 */
package app.ui.handlers

import android.view.View
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity
import utils.createInfoDialog
import utils.getImageInfo
import utils.logEvent

class DuplicateClickListener(private val activity: DuplicateFilesActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = activity
        when (index) {
            0 -> {

                            val position: Int = activity.pager?.currentItem!!
                            var imageUri:String?=null
                            // An item with status 3 takes its uri from the item after it, and a
                            // null uri shows no dialog.
                            if (activity.items[position].status == 3) {
                                imageUri = activity.items[position + 1].uri
                            } else {
                                imageUri = activity.items[position].uri
                            }
                            if (imageUri != null) {
                                val imageInfo = getImageInfo(imageUri)

                                    // The previous dialog is dismissed before it is replaced, so
                                    // only one is kept in infoDialog.
                                    activity.infoDialog?.dismiss()
                                    activity.infoDialog = createInfoDialog(activity, imageInfo)
                                    activity.infoDialog?.show()

                            }

            }
            else -> {
                if (activity.binding.agreeCheckBox.isChecked) {
                    activity.primaryAdapter?.let {
                        activity.selectedCount = 0
                        activity.totalSelected = 0
                        // Every item is marked checked and selected, but items with status 3 are
                        // left out of both counts.
                        for (item in it.duplicateFiles) {
                            item.isChecked = true
                            item.selected = true
                            if (item.status != 3) {
                                activity.selectedCount++
                                activity.totalSelected++
                            }
                        }
                        activity.primaryAdapter?.notifyDataSetChanged()
                    }

                    activity.secondaryAdapter?.let {
                        // The counters are reset again here, so when both adapters exist the
                        // counts describe only the secondary adapter's items.
                        activity.selectedCount = 0
                        activity.totalSelected = 0
                        for (item in it.duplicateFiles) {
                            item.isChecked = true
                            item.selected = true
                            if (item.status != 3) {
                                activity.selectedCount++
                                activity.totalSelected++
                            }
                        }
                        activity.secondaryAdapter?.notifyDataSetChanged()
                    }

                    activity.refreshSelection()
                    logEvent(activity, "duplicates_select_all", "")
                } else {
                    activity.primaryAdapter?.let {
                        // Items stay checked but lose selected. Only totalSelected is reset in
                        // this branch, and selectedCount keeps its value.
                        activity.totalSelected = 0
                        for (item in it.duplicateFiles) {
                            item.isChecked = true
                            item.selected = false
                        }
                        activity.primaryAdapter?.notifyDataSetChanged()
                    }

                    activity.secondaryAdapter?.let {
                        activity.totalSelected = 0
                        for (item in it.duplicateFiles) {
                            item.isChecked = true
                            item.selected = false
                        }
                        activity.secondaryAdapter?.notifyDataSetChanged()
                    }

                    activity.refreshSelection()
                    logEvent(activity, "duplicates_Unselect_all", "")
                }
            }
        }
    }
}
