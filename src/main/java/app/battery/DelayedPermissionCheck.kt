package app.battery

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.helpers.hasStorageAccess
import app.helpers.isUsageStatsGranted
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity

/**
 * Posted when PermissionFragment sends the user to a settings screen: it checks the grant again
 * every second while the app is in the background, and once it is there brings the app back to
 * the permissions screen. Kind 0 watches all-files access, kind 1 usage access. It stops when the
 * user comes back on their own or the screen is gone.
 */
class DelayedPermissionCheck(
    private val context: Context,
    private val fragment: PermissionFragment,
    private val kind: Int
) : Runnable {

    override fun run() {
        if (fragment.mainActivity == null || fragment.isResumed) return
        val granted = when (kind) {
            0 -> hasStorageAccess(context)
            else -> isUsageStatsGranted(context)
        }
        if (granted) {
            returnToApp(context)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(this, RECHECK_INTERVAL_MS)
        }
    }
}

internal const val RECHECK_INTERVAL_MS = 1000L

/**
 * Brings MainActivity to the front. The settings screen above it in the task is closed, so its
 * result reaches PermissionFragment.onActivityResult, which marks the row as granted.
 */
internal fun returnToApp(context: Context) {
    val intent = Intent(context, MainActivity::class.java).addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    )
    context.startActivity(intent)
}
