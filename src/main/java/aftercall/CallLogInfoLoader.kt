/*
 * Sets the view model's subtitle to the string for the call's type, then hands the same scope to
 * ContactsPermissionLoader to look up the caller. The when has no else branch, so a new CallType
 * value needs its own branch here.
 */
package aftercall

import app.model.CallLog
import app.model.CallType
import com.milavia.aftercall.R
import com.milavia.aftercall.presentation.main.ACMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shows the call's type and looks up the caller among the contacts (launched in the view model's scope). */
internal class CallLogInfoLoader(
    private val activity: ACMainActivity,
    private val viewModel: ContactViewModel,
    private val callLog: CallLog,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.subtitleFlow.value = activity.getString(
            when (callLog.callType) {
                CallType.INCOMING -> R.string.ac_call_incoming
                CallType.OUTGOING -> R.string.ac_call_outgoing
                CallType.MISSED -> R.string.ac_call_missed
                CallType.REJECTED -> R.string.ac_call_rejected
                CallType.UNKNOWN -> R.string.ac_call_ended
            }
        )
        ContactsPermissionLoader(activity, viewModel, callLog).load(scope)
    }
}
