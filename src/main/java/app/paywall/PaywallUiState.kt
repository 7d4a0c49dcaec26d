package app.paywall

/**
 * What the paywall screen shows: the progress while a placement loads; [isPurchased] once the
 * loaded paywall is to be shown (FlowEmitter kind 2 then adds PaywallFragment); [messageRes], a
 * string shown before the screen closes when nothing could be loaded.
 */
data class PaywallUiState(
    val isLoading: Boolean = false,
    val isPurchased: Boolean = false,
    val messageRes: Int? = null,
)
