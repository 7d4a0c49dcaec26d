/*
 * Handles clicks in WtsAppCleanerActivity, branching on the action code given at construction.
 * Action 0 shows an info dialog for the photo currently shown in the pager. Every other code calls
 * handleBack.
 */
package app.ui.handlers

import android.view.View
import app.helpers.createInfoDialog
import app.helpers.getImageInfo
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity

class WtsCleanerClickListener(
    private val activity: WtsAppCleanerActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val a = activity
        when (action) {
            0 -> {
                // The !! throws if the pager is null. The current pager page is used as the index
                // into photoItems.
                val pos = a.pager?.currentItem!!
                val info = getImageInfo(a.photoItems[pos].path)
                // Any previous dialog is dismissed before it is replaced, so only one info dialog
                // stays open.
                a.alertDialog?.dismiss()
                a.alertDialog = createInfoDialog(a, info)
                a.alertDialog?.show()
            }
            1 -> {
                a.handleBack()
            }
            2 -> {
                a.handleBack()
            }
            else -> {
                a.handleBack()
            }
        }
    }
}
