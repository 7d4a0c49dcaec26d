package settings

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity

/**
 * Buttons of the dialogs that ask for the system-settings permission, selected by [kind]. Kind
 * 25, the battery dashboard: yes opens the app's "modify system settings" page, whose return
 * (request 1003) applies automatic brightness if the permission was given; no closes the dialog.
 */
class WriteSettingsCallback(private val target: Any, private val kind: Int) : (View, Dialog) -> Unit {
    override fun invoke(view: View, dialog: Dialog) {
        when (kind) {
            25 -> {
                val activity = target as BatteryManagementActivity
                when (view.id) {
                    R.id.yes -> {
                        dialog.dismiss()
                        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName))
                        activity.startActivityForResult(intent, 1003)
                    }
                    R.id.no -> dialog.dismiss()
                }
            }
        }
    }
}
