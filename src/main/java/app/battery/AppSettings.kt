package app.battery

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import prefs.PrefsManager

/**
 * Opens this app's details screen in the system settings for a result under [requestCode],
 * marking the trip outside first as every settings trip of the screen does.
 */
fun PermissionFragment.openAppSettings(requestCode: Int) {
    val activity = mainActivity ?: return
    PrefsManager.getInstance(activity).putBoolean("isOutside", true)
    startWatchingAppOps()
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    startActivityForResult(intent, requestCode)
}
