package app.battery

import android.os.Handler
import android.os.Looper
import android.provider.Settings
import app.helpers.hasOverlayPermission

/**
 * Like DelayedPermissionCheck, for the grants checked through Settings: kind 0 watches "modify
 * system settings", kind 1 "display over other apps". It checks every second while the app is in
 * the background and brings the app back once the grant is there.
 */
class DelayedRecheck(private val fragment: PermissionFragment, private val kind: Int) : Runnable {

    override fun run() {
        val activity = fragment.mainActivity ?: return
        if (fragment.isResumed) return
        val granted = when (kind) {
            0 -> Settings.System.canWrite(activity)
            else -> hasOverlayPermission(activity)
        }
        if (granted) {
            returnToApp(activity)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(this, RECHECK_INTERVAL_MS)
        }
    }
}
