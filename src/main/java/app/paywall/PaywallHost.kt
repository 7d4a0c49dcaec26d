package app.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.helpers.AppUtilsKt
import com.adapty.ui.AdaptyPaywallView
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import paywall.PaywallViewModel

/**
 * The fragment that shows the loaded paywall of PaywallActivity's placement. Purchases and
 * restores come back through [eventListener].
 */
class PaywallHost : Fragment() {

    val viewModel: PaywallViewModel by ViewModelLazy(
        PaywallViewModel::class,
        { ActivityViewModelProvider(this, 0).invoke() as ViewModelStore },
        { ActivityViewModelProvider(this, 2).invoke() as ViewModelProvider.Factory },
        { ActivityViewModelProvider(this, 1).invoke() as CreationExtras },
    )

    val eventListener = PaywallEventListener(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val paywallView = AdaptyPaywallView(requireContext())
        // The paywall is laid out once the system bar insets are known.
        ViewCompat.setOnApplyWindowInsetsListener(paywallView) { view, insets ->
            UiUpdateLambda(0, this, view).invoke(
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            )
            insets
        }
        return paywallView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requestApplyInsets(view)
    }

    /** A purchase or restore failed: the paywall stays open so the user can try again. */
    fun onPaywallFailure() {
        context?.let {
            Toast.makeText(it, R.string.paywall_purchase_failed, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /** Called only after Adapty reports a purchase or an active "premium" restore. */
        @JvmStatic
        fun onPremiumUnlocked(host: PaywallHost) {
            val context = host.context ?: return
            AppUtilsKt.setPremium(context, true)
            AppUtilsKt.logEvent(context, "premium_purchased", "")
        }
    }
}
