/*
 * Shows the messages list and manages its view binding. onCreateView inflates the binding and
 * keeps it in currentBinding. onViewCreated attaches the adapter and runs ReminderFlowCollector
 * while the view is at least STARTED. onDestroyView detaches the adapter and drops the binding, so
 * getBinding only works between these two callbacks. Item taps go through ActionCallback kind 3,
 * and hideKeyboard does nothing once the view is gone.
 */
package reminders

import aftercall.ContactViewModel
import ads2.ActionCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.logging.AppLogger
import app.reminders.ui.DataUtilsAlt
import app.reminders.ui.ReminderAdapter
import app.reminders.ui.ReminderFlowCollector
import binding.FragmentRemindersBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The after-call screen's messages tab: a tap on a message sends it to the caller by SMS
 * (ActionCallback kind 3 opens the messaging app with smsto: and the text).
 */
class RemindersFragment : Fragment() {

    val logger: AppLogger by inject()

    /** The after-call screen's view model, which holds the call. */
    internal val contactViewModel: ContactViewModel by activityViewModel()

    val model: DataUtilsAlt by viewModel()

    /** Filled by ReminderFlowCollector (FlowEmitter kind 3). */
    val adapter = ReminderAdapter(ActionCallback(this, 3))

    private var currentBinding: FragmentRemindersBinding? = null

    /**
     * Throws IllegalStateException before onCreateView or after onDestroyView, because
     * currentBinding is null then.
     */
    fun getBinding(): FragmentRemindersBinding =
        checkNotNull(currentBinding) { "binding used outside the fragment's view lifecycle" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentRemindersBinding.inflate(inflater, container, false).also { currentBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().messagesList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is cancelled when the view falls below STARTED and starts again on
            // return, with a new ReminderFlowCollector each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ReminderFlowCollector(this@RemindersFragment).collect()
            }
        }
    }

    fun hideKeyboard() {
        val view = view ?: return
        (requireContext().getSystemService(InputMethodManager::class.java))
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onDestroyView() {
        // The adapter is a fragment field and outlives the view, so it is detached before the
        // binding is dropped.
        getBinding().messagesList.adapter = null
        currentBinding = null
        super.onDestroyView()
    }
}
