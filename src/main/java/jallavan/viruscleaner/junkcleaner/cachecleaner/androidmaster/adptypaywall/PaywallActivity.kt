/*
 * Shows the paywall for a placement id read from the launching intent, or for "Default" when the
 * intent has no such extra. onCreate looks the id up in the view model's config store and stores
 * the result on the view model. A found config is shown right away. A missing one starts
 * PaywallLoader in the view model's scope and PaywallFlowCollector in the activity's scope.
 * onPaywallEvent passes each PaywallUiState to a FlowEmitter.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.adptypaywall

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.appcompat.app.AppCompatActivity
import dispatch.PaywallBinding
import kotlinx.coroutines.launch
import app.paywall.PaywallFlowCollector
import app.core.FlowEmitter
import app.paywall.PaywallUiState
import paywall.PaywallLoader
import paywall.PaywallViewModel

class PaywallActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: PaywallBinding

    var placementId: String = "Default"

    /**
     * LazyThreadSafetyMode.NONE does no locking, so only the main thread should read this; the
     * provider hands back the same view model when the activity is recreated.
     */
    val viewModelLazy =
        lazy(LazyThreadSafetyMode.NONE) {
            ViewModelProvider(this@PaywallActivity)[PaywallViewModel::class.java]
        }
    val viewModel: PaywallViewModel
        get() = viewModelLazy.value

    /** Shows each paywall UI state: progress, the loaded paywall, or the message and close. */
    suspend fun onPaywallEvent(state: PaywallUiState) {
        FlowEmitter(this, 2).emit(state)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        helpers.eventSink = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent != null) {
            if (intent!!.hasExtra("paywall_placement_id_key")) {
                placementId =
                    intent.getStringExtra("paywall_placement_id_key").toString()
                Log.i("CheckPaywallType", "onCreate: $placementId")
            }
        }

        // Transparent light status bar, default navigation bar scrims
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))

        val paywallViewModel = viewModel
        val pid = placementId
        val config = (paywallViewModel.dataHolder.configStore).configs.get(pid)
        // This is stored even when it is null, so an unknown placement leaves the view model with
        // no config.
        paywallViewModel.paywallConfig = config
        if (config != null) {
            Log.i("Paywall", "ready: $placementId")
            // Posting defers showPaywall until after onCreate has returned.
            binding.root.post { viewModel.showPaywall(this@PaywallActivity) }
        } else {
            Log.i("Paywall", "empty: $placementId")
            // viewModelScope survives recreation of the activity, while lifecycleScope is
            // cancelled when the activity is destroyed.
            paywallViewModel.viewModelScope.launch(
                block = PaywallLoader(paywallViewModel, pid)
            )
            lifecycleScope.launch(
                block = PaywallFlowCollector(this)
            )
        }
    }
}
