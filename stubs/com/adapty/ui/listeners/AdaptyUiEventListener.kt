// Stand-in for the Adapty UI SDK's paywall event listeners (com.adapty.ui.listeners, not served
// here): what the paywall view reports, and the default handling that subclasses extend.
package com.adapty.ui.listeners

import android.content.Context
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.ui.AdaptyUI

/**
 * Lists the paywall events the view reports, with a default listener whose handlers all do
 * nothing.
 */
interface AdaptyUiEventListener {
    fun onActionPerformed(action: AdaptyUI.Action, context: Context)
    fun onProductSelected(product: AdaptyPaywallProduct, context: Context)
    fun onPurchaseCanceled(product: AdaptyPaywallProduct, context: Context)
    fun onPurchaseFailure(error: AdaptyError, product: AdaptyPaywallProduct, context: Context)
    fun onPurchaseStarted(product: AdaptyPaywallProduct, context: Context)
    fun onPurchaseSuccess(purchasedInfo: AdaptyPurchasedInfo?, product: AdaptyPaywallProduct, context: Context)
    fun onRestoreFailure(error: AdaptyError, context: Context)
    fun onRestoreSuccess(profile: AdaptyProfile, context: Context)
}

/** Does nothing by default; the app overrides what it handles. */
open class AdaptyUiDefaultEventListener : AdaptyUiEventListener {
    /**
     * Empty in this stub, while the Adapty UI SDK's default listener closes the screen on a Close
     * action.
     */
    override fun onActionPerformed(action: AdaptyUI.Action, context: Context) {}
    override fun onProductSelected(product: AdaptyPaywallProduct, context: Context) {}
    override fun onPurchaseCanceled(product: AdaptyPaywallProduct, context: Context) {}
    override fun onPurchaseFailure(error: AdaptyError, product: AdaptyPaywallProduct, context: Context) {}
    override fun onPurchaseStarted(product: AdaptyPaywallProduct, context: Context) {}
    override fun onPurchaseSuccess(purchasedInfo: AdaptyPurchasedInfo?, product: AdaptyPaywallProduct, context: Context) {}
    override fun onRestoreFailure(error: AdaptyError, context: Context) {}
    override fun onRestoreSuccess(profile: AdaptyProfile, context: Context) {}
}
