package callbacks

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity

/**
 * Button handlers of the app's custom dialogs, selected by [kind]. The dialog hands over the
 * button that was used (R.id.yes or R.id.no), or its message view when it was dismissed.
 */
class DialogActionCallback(private val target: Any, private val kind: Int) : (View, Dialog) -> Unit {

    override fun invoke(view: View, dialog: Dialog) {
        when (kind) {
            // The app manager's question on leaving while its list loads: yes stops the load and
            // leaves, no keeps the screen.
            23 -> {
                val activity = target as AppManagerActivity
                when (view.id) {
                    R.id.yes -> {
                        dialog.dismiss()
                        activity.loadJob?.cancel()
                        activity.exitToMain()
                    }
                    R.id.no -> dialog.dismiss()
                }
            }
            // The battery dashboard's Bluetooth permission question: yes opens the app's settings
            // page, where BLUETOOTH_CONNECT can be allowed; its return (request 1004) switches
            // Bluetooth off if it is still on. No closes the dialog.
            24 -> {
                val activity = target as BatteryManagementActivity
                when (view.id) {
                    R.id.yes -> {
                        dialog.dismiss()
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                        activity.startActivityForResult(intent, 1004)
                    }
                    R.id.no -> dialog.dismiss()
                }
            }
            // The junk cleaner's question on leaving while it scans: yes stops the scan and
            // leaves, no keeps the screen.
            25 -> {
                val activity = target as ZenbeBexActivity
                when (view.id) {
                    R.id.yes -> {
                        dialog.dismiss()
                        activity.loadJob?.cancel()
                        activity.navigateToMain()
                    }
                    R.id.no -> dialog.dismiss()
                }
            }
            // The WhatsApp cleaner's question on leaving while it scans: yes (continue) keeps
            // scanning, no stops the scan and leaves.
            26 -> {
                val activity = target as WtsAppCleanerActivity
                when (view.id) {
                    R.id.yes -> dialog.dismiss()
                    R.id.no -> {
                        dialog.dismiss()
                        activity.photoScanJob?.cancel()
                        activity.mediaScanJob?.cancel()
                        activity.scanning = false
                        activity.navigateNext()
                    }
                }
            }
        }
    }
}
