package app.battery

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import prefs.PrefsManager

/**
 * Buttons of the lock-screen permissions dialog (Xiaomi): kind 0 closes it; kind 1 opens the
 * system's permission editor for this app (the app's details screen where there is none). The
 * dialog stays open; PermissionFragment.onActivityResult updates or closes it on return.
 */
class DialogDismissListener(private val fragment: PermissionFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.dialog?.dismiss()
            else -> {
                val activity = fragment.mainActivity ?: return
                PrefsManager.getInstance(activity).putBoolean("isOutside", true)
                fragment.startWatchingAppOps()
                val editor = Intent("miui.intent.action.APP_PERM_EDITOR")
                    .putExtra("extra_pkgname", activity.packageName)
                val intent = if (editor.resolveActivity(activity.packageManager) != null) {
                    editor
                } else {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                }
                fragment.startActivityForResult(intent, 78)
            }
        }
    }
}
