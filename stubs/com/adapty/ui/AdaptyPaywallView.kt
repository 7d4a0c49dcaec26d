// Stand-in for com.adapty.ui.AdaptyPaywallView (Adapty UI SDK, not served here): the view the
// paywall is drawn in. The stand-in draws no paywall; it keeps what it was asked to show.
package com.adapty.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.ui.listeners.AdaptyUiEventListener
import com.adapty.ui.listeners.AdaptyUiTagResolver

class AdaptyPaywallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var viewConfiguration: AdaptyUI.LocalizedViewConfiguration? = null
        private set
    var eventListener: AdaptyUiEventListener? = null
        private set

    fun showPaywall(
        viewConfiguration: AdaptyUI.LocalizedViewConfiguration,
        products: List<AdaptyPaywallProduct>?,
        eventListener: AdaptyUiEventListener,
        insets: AdaptyPaywallInsets,
        tagResolver: AdaptyUiTagResolver = AdaptyUiTagResolver { null },
    ) {
        this.viewConfiguration = viewConfiguration
        this.eventListener = eventListener
    }
}
