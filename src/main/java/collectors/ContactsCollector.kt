package collectors

import aftercall.ContactViewModel
import app.model.CallLog
import app.model.Contact
import com.milavia.aftercall.presentation.main.ACMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Receives the contact that the call's number belongs to (or null) and shows its name. */
internal class ContactsCollector(
    private val viewModel: ContactViewModel,
    private val callLog: CallLog,
    @Suppress("unused") private val scope: CoroutineScope,
    private val activity: ACMainActivity,
) : FlowCollector<Contact?> {

    override suspend fun emit(value: Contact?) {
        viewModel.contactFlow.value = value
        viewModel.resolveDisplayName(activity, callLog.phoneNumber, value)
    }
}
