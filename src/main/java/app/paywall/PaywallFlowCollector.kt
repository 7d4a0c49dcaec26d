/*
 * Collects the view model's UI events through a read-only view, only while the activity is at
 * least STARTED, and hands each event to onPaywallEvent. Collection restarts each time STARTED is
 * reached again.
 */
package app.paywall

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.adptypaywall.PaywallActivity

class PaywallFlowCollector(private val activity: PaywallActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiEventFlow.asStateFlow()
            .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
            .collect(activity::onPaywallEvent)
    }
}
