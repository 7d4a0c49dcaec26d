package app.dispatch

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import app.helpers.AppUtilsKt
import dialogs.DialogButtonListener
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity
import prefs.PrefsManager

/**
 * The storage-permission dialogs of the duplicate-files screen ([first] = the activity). Kind 20
 * (R and later) asks for all-files access; kind 19 (below R) for storage, or opens this app's
 * settings when the user chose not to be asked again. Cancel leaves the screen.
 */
class ConfirmDialogListener(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : DialogButtonListener {
    override fun onDialogButton(view: View, dialog: Dialog) {
        val activity = first as DuplicateFilesActivity
        when (view.id) {
            R.id.no -> {
                dialog.dismiss()
                activity.exitActivity()
            }
            R.id.yes -> {
                dialog.dismiss()
                if (kind == 20) {
                    AppUtilsKt.requestAllFilesAccess(activity, activity, null)
                } else if (PrefsManager.getInstance(activity).getBoolean("JUKNKDONOTASKPERMISSION")) {
                    PrefsManager.getInstance(activity).putBoolean("isOutside", true)
                    val intent = Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", activity.packageName, null),
                    )
                    activity.startActivityForResult(intent, 35)
                } else {
                    AppUtilsKt.requestStoragePermission(activity, activity, null)
                }
            }
        }
    }
}
