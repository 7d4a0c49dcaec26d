// Stand-in for the Adapty SDK's paywall models (com.adapty.models, not served here). The
// stand-in client never loads a paywall, so these carry only their ids.
package com.adapty.models

class AdaptyPaywall(val placementId: String)

class AdaptyPaywallProduct(val vendorProductId: String)

class AdaptyPurchasedInfo(val profile: AdaptyProfile)
