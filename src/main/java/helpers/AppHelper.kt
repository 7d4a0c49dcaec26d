package helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.dispatch.AppNavigator
import prefs.PrefsManager

/** The home screen's names for the prefs store and for [AppNavigator.navigate]. */
object AppHelper {
    @JvmStatic
    fun getInstance(context: Context): PrefsManager = PrefsManager.getInstance(context)

    @JvmStatic
    fun openPremium(activity: Activity, placement: String, next: Intent?) =
        AppNavigator.navigate(activity, placement, next)
}
