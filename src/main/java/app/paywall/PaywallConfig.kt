/*
 * Holds the paywall products together with the localized view configuration they are shown with.
 * Two configs are equal only when both the lists and the configurations are equal, and the hash
 * uses the same two fields.
 */
package app.paywall

import com.adapty.models.AdaptyPaywallProduct
import com.adapty.ui.AdaptyUI

class PaywallConfig(
    val products: List<@JvmSuppressWildcards AdaptyPaywallProduct>,
    val viewConfiguration: AdaptyUI.LocalizedViewConfiguration,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaywallConfig) return false

        if (products != other.products) return false
        if (viewConfiguration != other.viewConfiguration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = products.hashCode()
        // Multiplying by 31 before adding makes the order of the two fields matter in the hash.
        result = 31 * result + viewConfiguration.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdaptyPaywallConfig(products=$products, viewConfiguration=$viewConfiguration)"
    }
}
