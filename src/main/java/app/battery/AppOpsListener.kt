package app.battery

import android.app.AppOpsManager
import android.provider.Settings
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity

/**
 * Watches this app's "modify system settings" op while the user is in a settings screen. When the
 * grant comes in it stops watching and brings the app back to the permissions screen.
 */
class AppOpsListener(
    private val activity: MainActivity,
    private val fragment: PermissionFragment
) : AppOpsManager.OnOpChangedListener {

    override fun onOpChanged(op: String?, packageName: String?) {
        if (packageName != activity.packageName || !Settings.System.canWrite(activity)) return
        (activity.getSystemService(android.content.Context.APP_OPS_SERVICE) as AppOpsManager?)?.stopWatchingMode(this)
        if (fragment.appOpsListener === this) fragment.appOpsListener = null
        returnToApp(activity)
    }
}
