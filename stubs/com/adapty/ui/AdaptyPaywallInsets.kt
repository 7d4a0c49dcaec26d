// Stand-in for com.adapty.ui.AdaptyPaywallInsets (Adapty UI SDK, not served here).
package com.adapty.ui

class AdaptyPaywallInsets private constructor(val top: Int, val bottom: Int) {
    companion object {
        @JvmStatic
        fun vertical(top: Int, bottom: Int): AdaptyPaywallInsets = AdaptyPaywallInsets(top, bottom)
    }
}
