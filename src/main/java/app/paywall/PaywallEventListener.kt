/*
 * Handles paywall UI events for a PaywallHost on top of the library's default listener. A close
 * action finishes the host's activity; when the application's splashAdShown flag is set, it first
 * starts MainActivity. Purchase and restore failures are passed to host.onPaywallFailure. A
 * purchase success with info, or a restore whose profile has an active "premium" access level,
 * calls PaywallHost.onPremiumUnlocked and then finishes the activity. Both success handlers skip
 * the default listener's handling.
 */
package app.paywall

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.ui.AdaptyUI
import com.adapty.ui.listeners.AdaptyUiDefaultEventListener
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication

class PaywallEventListener(private val host: PaywallHost) :
    AdaptyUiDefaultEventListener() {
    override fun onActionPerformed(action: AdaptyUI.Action, context: Context) {
        super.onActionPerformed(action, context)
        if (action == AdaptyUI.Action.Close) {
            // The host is used as a Fragment here; each requireActivity call throws
            // IllegalStateException if the fragment is not attached.
            val fragment: Fragment = host
            if ((fragment.requireActivity().application as MainApplication).splashAdShown) {
                val intent = Intent(fragment.requireActivity(), MainActivity::class.java)
                // Copies the action, possibly null, of the intent that started this activity, so
                // MainActivity receives the same action.
                intent.action = fragment.requireActivity().intent?.action
                fragment.startActivity(intent)
                fragment.requireActivity().finish()
            } else {
                fragment.requireActivity().finish()
            }
        }
    }

    override fun onProductSelected(product: AdaptyPaywallProduct, context: Context) {
        super.onProductSelected(product, context)

    }

    override fun onPurchaseCanceled(product: AdaptyPaywallProduct, context: Context) {
        super.onPurchaseCanceled(product, context)

    }

    override fun onPurchaseFailure(error: AdaptyError, product: AdaptyPaywallProduct, context: Context) {
        super.onPurchaseFailure(error, product, context)
        this.host.onPaywallFailure()
    }

    override fun onPurchaseStarted(product: AdaptyPaywallProduct, context: Context) {
        super.onPurchaseStarted(product, context)
        Log.e("onPurchaseStarted", ">")

    }

    override fun onPurchaseSuccess(info: AdaptyPurchasedInfo?, product: AdaptyPaywallProduct, context: Context) {
        if (info != null) {
            val host = this.host
            // A detached host has no activity; in that case neither the unlock nor the finish
            // happens.
            val activity = host.activity
            if (activity != null) {
                PaywallHost.onPremiumUnlocked(host)
                activity.finish()
            }
        }
    }

    override fun onRestoreFailure(error: AdaptyError, context: Context) {
        super.onRestoreFailure(error, context)
        this.host.onPaywallFailure()
    }

    override fun onRestoreSuccess(profile: AdaptyProfile, context: Context) {
        // A profile with no "premium" entry, or with an inactive one, leaves the paywall open and
        // makes no callback.
        val premium = profile.accessLevels["premium"]
        if (premium != null) {
            if (premium.isActive) {
                val host = this.host
                val activity = host.activity
                if (activity != null) {
                    PaywallHost.onPremiumUnlocked(host)
                    activity.finish()
                }
            }
        }
    }
}
