/*
 * Returns one dependency from the activity's Koin scope, chosen by index on each call. Indexes 0
 * through 4 select the logger, analytics, ads, call-state provider and permissions manager; any
 * other index yields the ContactViewModel. Callers must cast the untyped result.
 */
package aftercall

import ads.AdManager
import analytics.AnalyticsTracker
import com.milavia.aftercall.configuration.permissions.ACPermissionsManager
import com.milavia.aftercall.presentation.main.ACMainActivity
import config.CallStateProvider
import logging.AppLogger
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ServiceLocator(
    private val activity: ACMainActivity,
    private val index: Int,
) : () -> Any {

    override fun invoke(): Any =
        when (index) {
            0 -> activity.get<AppLogger>()
            1 -> activity.get<AnalyticsTracker>()
            2 -> activity.get<AdManager>()
            3 -> activity.get<CallStateProvider>()
            4 -> activity.get<ACPermissionsManager>()
            else -> activity.getViewModel<ContactViewModel>()
        }
}
