package app.dialogs

import android.app.Dialog
import android.view.View
import app.battery.PermissionFragment
import app.battery.openAppSettings
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

/**
 * Buttons of PermissionFragment's Bluetooth dialog (kind 19), shown once Bluetooth access was
 * denied twice: the confirm button opens the app's settings, where it can be granted; cancel
 * closes the dialog.
 */
class BluetoothActions(private val fragment: PermissionFragment, private val kind: Int) : (View, Dialog) -> Unit {

    override fun invoke(view: View, dialog: Dialog) {
        when (kind) {
            19 -> when (view.id) {
                R.id.yes -> {
                    dialog.dismiss()
                    // Its result comes back as 210, which refreshes the Bluetooth row.
                    fragment.openAppSettings(210)
                }
                R.id.no -> dialog.dismiss()
            }
        }
    }
}
