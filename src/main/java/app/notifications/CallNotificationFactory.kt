package app.notifications

import android.content.Context
import app.callstate.CallStateProvider
import com.google.gson.annotations.SerializedName
import com.milavia.aftercall.configuration.models.ACAdsConfiguration
import com.milavia.aftercall.configuration.models.ACEnvironment
import com.milavia.aftercall.configuration.models.ACNavigationConfiguration

/**
 * The session configuration held for the whole process (a Koin singleton). It is also the snapshot
 * that is stored as JSON in the after-call preferences and read back by the receivers.
 */
class CallNotificationFactory : CallStateProvider {
    @SerializedName("environment") override var environment: ACEnvironment? = null
    @SerializedName("navigation_configuration") override var navigationConfiguration: ACNavigationConfiguration? = null
    @SerializedName("ads_configuration") override var adsConfiguration: ACAdsConfiguration? = null
    // Nothing in the app turns the after-call screen off, so it is shown by default.
    @SerializedName("is_show_after_call") override var isShowAfterCall: Boolean = true
    @Transient override var sessionNeedsUpdate: Boolean = false

    override fun setUpEnvironment(environment: ACEnvironment) {
        this.environment = environment
    }

    override fun setUpConfiguration(navigationConfiguration: ACNavigationConfiguration) {
        this.navigationConfiguration = navigationConfiguration
    }

    override fun setUpAds(context: Context, adsConfiguration: ACAdsConfiguration) {
        // The ads SDK is started by the host app; here the flag only records that ads may load.
        adsConfiguration.areAdsInitialized = adsConfiguration.areAdsEnabled
        this.adsConfiguration = adsConfiguration
    }

    /** A session restored in a new process sets its ads up again from the stored values. */
    override fun applyConfiguration(context: Context) {
        if (sessionNeedsUpdate) {
            adsConfiguration?.let { setUpAds(context, it) }
            sessionNeedsUpdate = false
        }
    }

    override fun toString(): String =
        "CallStateProvider(environment=$environment, isShowAfterCall=$isShowAfterCall, " +
            "navigationConfiguration=$navigationConfiguration, adsConfiguration=$adsConfiguration)"
}
