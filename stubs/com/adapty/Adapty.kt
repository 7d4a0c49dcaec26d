// Stand-in for com.adapty.Adapty (Adapty SDK, not served here; a billing service). It behaves as
// an unpaid client without a connection: once activated, the profile it reports holds no active
// access level, and a paywall fetch fails through its callback. Only a test's own call to
// grantAccessLevel makes an access level active. Callbacks run on the main thread, as the SDK's do.
package com.adapty

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import java.util.UUID

object Adapty {
    private var config: AdaptyConfig? = null
    private var profileId: String = UUID.randomUUID().toString()
    private val activeAccessLevels = LinkedHashSet<String>()

    @JvmStatic
    fun activate(context: Context, config: AdaptyConfig) {
        this.config = config
    }

    @JvmStatic
    fun getProfile(callback: ResultCallback<AdaptyProfile>) {
        if (config == null) {
            deliver(callback, AdaptyResult.Error(AdaptyError("Adapty is not activated")))
            return
        }
        val levels = activeAccessLevels.associateWith { AdaptyProfile.AccessLevel(it, true) }
        deliver(callback, AdaptyResult.Success(AdaptyProfile(profileId, levels)))
    }

    @JvmStatic
    fun getPaywall(placementId: String, callback: ResultCallback<AdaptyPaywall>) {
        deliver(callback, AdaptyResult.Error(AdaptyError("No connection: placement $placementId could not be fetched")))
    }

    @JvmStatic
    fun getPaywallProducts(paywall: AdaptyPaywall, callback: ResultCallback<List<AdaptyPaywallProduct>>) {
        deliver(callback, AdaptyResult.Error(AdaptyError("No connection: products of ${paywall.placementId} could not be fetched")))
    }

    /** For tests only: makes the access level [id] active, as a completed purchase would. */
    @JvmStatic
    fun grantAccessLevel(id: String) {
        activeAccessLevels.add(id)
    }

    private fun <T> deliver(callback: ResultCallback<T>, result: AdaptyResult<T>) {
        Handler(Looper.getMainLooper()).post { callback.onResult(result) }
    }
}
