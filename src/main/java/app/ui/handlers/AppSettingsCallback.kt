package app.ui.handlers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system settings page of an app, given its package name (a row of the battery usage
 * list; see AppUtilsKt.adWrapper).
 */
class AppSettingsCallback(private val activity: Activity) : (String) -> Unit {
    override fun invoke(packageName: String) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }
}
