package navigation

import android.app.Activity
import android.content.Intent
import app.dispatch.AppNavigator

/** The splash's name for [AppNavigator.navigate]: the placement's paywall, then [next]. */
object DelayedPermissionCheck {
    @JvmStatic
    fun launch(activity: Activity, placement: String, next: Intent?) =
        AppNavigator.navigate(activity, placement, next)
}
