package paywall

import app.paywall.PaywallUiState
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the placement's paywall when the splash preload has not: progress while it loads, then
 * the paywall to show, or a message when nothing could be loaded.
 */
class PaywallLoader(
    private val viewModel: PaywallViewModel,
    private val placementId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiEventFlow.value = PaywallUiState(isLoading = true)
        val result = viewModel.dataHolder.fetchConfig(placementId)
        val config = result.getOrNull()
        viewModel.uiEventFlow.value = if (config != null) {
            viewModel.dataHolder.saveConfig(placementId, config)
            viewModel.paywallConfig = config
            PaywallUiState(isPurchased = true)
        } else {
            PaywallUiState(messageRes = R.string.paywall_unavailable)
        }
    }
}
