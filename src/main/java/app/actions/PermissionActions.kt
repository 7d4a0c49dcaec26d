package app.actions

import android.app.Dialog
import android.view.View
import app.battery.PermissionFragment
import app.battery.openAppSettings
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

/**
 * Buttons of PermissionFragment's settings dialogs, told apart by kind. Kind 20 is shown below
 * Android 11 once storage access may no longer be asked for: its confirm button opens the app's
 * settings, where the access can be granted; cancel closes the dialog.
 */
class PermissionActions(private val fragment: PermissionFragment, private val kind: Int) : (View, Dialog) -> Unit {

    override fun invoke(view: View, dialog: Dialog) {
        when (kind) {
            20 -> when (view.id) {
                R.id.yes -> {
                    dialog.dismiss()
                    // Its result comes back as 200, which rechecks storage access.
                    fragment.openAppSettings(200)
                }
                R.id.no -> dialog.dismiss()
            }
        }
    }
}
