package app.callstate

import android.content.Context
import com.milavia.aftercall.configuration.models.ACAdsConfiguration
import com.milavia.aftercall.configuration.models.ACEnvironment
import com.milavia.aftercall.configuration.models.ACNavigationConfiguration

/**
 * The after-call session configuration: what the host app handed to the module at start-up, and
 * whether the after-call screen is shown at all.
 */
interface CallStateProvider {
    var environment: ACEnvironment?
    var navigationConfiguration: ACNavigationConfiguration?
    var adsConfiguration: ACAdsConfiguration?
    var isShowAfterCall: Boolean
    var sessionNeedsUpdate: Boolean

    /** Other names the callers use for the same values. */
    val configuration: ACNavigationConfiguration? get() = navigationConfiguration
    val adsConfig: ACAdsConfiguration? get() = adsConfiguration

    fun setUpEnvironment(environment: ACEnvironment)
    fun setUpConfiguration(navigationConfiguration: ACNavigationConfiguration)
    fun setUpAds(context: Context, adsConfiguration: ACAdsConfiguration)
    fun applyConfiguration(context: Context)
}
