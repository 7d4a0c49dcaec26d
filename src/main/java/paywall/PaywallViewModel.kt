package paywall

import androidx.lifecycle.ViewModel
import app.core.TaskRunnable
import app.data.Repository
import app.paywall.PaywallConfig
import app.paywall.PaywallUiState
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.adptypaywall.PaywallActivity
import kotlinx.coroutines.flow.MutableStateFlow

/** State of the paywall screen: the placement's config and the UI state it collects. */
class PaywallViewModel : ViewModel() {
    /** Paywall configs loaded for placements, shared with the splash preload. */
    val dataHolder = Repository()
    var paywallConfig: PaywallConfig? = null
    val uiEventFlow = MutableStateFlow(PaywallUiState())

    /** Adds the paywall fragment over the activity's content. */
    fun showPaywall(activity: PaywallActivity) {
        TaskRunnable(activity, 16).run()
    }

    fun onPurchaseHandled() {
        uiEventFlow.value = uiEventFlow.value.copy(isPurchased = false)
    }

    fun onMessageShown() {
        uiEventFlow.value = uiEventFlow.value.copy(messageRes = null)
    }
}
