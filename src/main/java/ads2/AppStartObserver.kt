package ads2

import android.os.Handler
import android.preference.PreferenceManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.TaskRunnable
import helpers.AdUtils

// Shows the app-open ad when the app returns to the foreground (not on the very first start).
class AppStartObserver(val adManager: AppOpenAdManager) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        AdUtils.logDebug("ON_START", "-->")
        if (PreferenceManager.getDefaultSharedPreferences(adManager.appContext)
                .getBoolean("showOpenAd", false)
        ) {
            // The flag is kept in default shared preferences, so it stays true across restarts.
            // Only the first start after install or a data clear is skipped.
            Handler().postDelayed(TaskRunnable(adManager, 14), 10)
        } else AdUtils.logDebug("else", "-->")
        // The flag is written after the check so that the very first call reads false.
        PreferenceManager.getDefaultSharedPreferences(adManager.appContext).edit()
            .putBoolean("showOpenAd", true).apply()
    }
}
