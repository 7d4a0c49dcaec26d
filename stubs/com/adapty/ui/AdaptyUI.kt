// Stand-in for com.adapty.ui.AdaptyUI (Adapty UI SDK, not served here). Without a loaded paywall
// there is no view configuration, so getViewConfiguration fails through its callback.
package com.adapty.ui

import android.os.Handler
import android.os.Looper
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywall
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

object AdaptyUI {
    @JvmStatic
    fun getViewConfiguration(paywall: AdaptyPaywall, callback: ResultCallback<LocalizedViewConfiguration>) {
        val result = AdaptyResult.Error(AdaptyError("No connection: view of ${paywall.placementId} could not be fetched"))
        Handler(Looper.getMainLooper()).post { callback.onResult(result) }
    }

    /** The paywall's layout as the Adapty dashboard describes it. */
    class LocalizedViewConfiguration(val paywallId: String)

    sealed class Action {
        object Close : Action()
    }
}
