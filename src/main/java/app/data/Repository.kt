/*
 * Fetches a placement's paywall config from Adapty in three dependent steps: the paywall first,
 * then its view configuration and its products. Finished configs live in a process-wide map.
 * fetchConfig only builds a config; callers store it with saveConfig.
 */
package app.data

import app.paywall.PaywallConfig
import com.adapty.Adapty
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.ui.AdaptyUI
import com.adapty.utils.AdaptyResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Paywall configs per placement: fetched from Adapty (paywall, view configuration, products) and
 * kept in [configStore], one store for the whole process.
 */
class Repository {
    val configStore = ConfigStore

    object ConfigStore {
        val configs = HashMap<String, PaywallConfig>()
    }

    /**
     * Each later step needs the paywall from the first. An AdaptyError from any step ends the
     * chain and becomes a failed Result, while other exceptions propagate.
     */
    suspend fun fetchConfig(placementId: String): Result<PaywallConfig> = try {
        val paywall = await<AdaptyPaywall> { callback ->
            Adapty.getPaywall(placementId) { callback(it) }
        }
        val viewConfiguration = await<AdaptyUI.LocalizedViewConfiguration> { callback ->
            AdaptyUI.getViewConfiguration(paywall) { callback(it) }
        }
        val products = await<List<AdaptyPaywallProduct>> { callback ->
            Adapty.getPaywallProducts(paywall) { callback(it) }
        }
        Result.success(PaywallConfig(products, viewConfiguration))
    } catch (e: AdaptyError) {
        Result.failure(e)
    }

    fun saveConfig(placementId: String, config: PaywallConfig) {
        configStore.configs[placementId] = config
    }

    /**
     * Turns one callback-style Adapty call into a suspension: a success result resumes with its
     * value, and an error result is thrown from this await.
     */
    private suspend fun <T> await(request: ((AdaptyResult<T>) -> Unit) -> Unit): T =
        suspendCancellableCoroutine { continuation ->
            request { result ->
                when (result) {
                    is AdaptyResult.Success -> continuation.resume(result.value)
                    is AdaptyResult.Error -> continuation.resumeWithException(result.error)
                }
            }
        }
}
