/*
 * Loads the contact for a call once both the contacts and phone-state permissions are granted, and
 * otherwise clears the contact and shows the number. The repository's contacts flow runs on IO.
 * Each emitted list is filtered against the call's number by TabsLoader, and the results go to
 * ContactsCollector. load suspends for as long as that collection runs.
 */
package aftercall

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import collectors.ContactsCollector
import com.milavia.aftercall.presentation.main.ACMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import app.model.CallLog
import utils.tagOf

internal class ContactsPermissionLoader(
    private val activity: ACMainActivity,
    private val viewModel: ContactViewModel,
    private val tab: CallLog,
) {

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun load(scope: CoroutineScope) {
        // If either permission is missing, the repository is never queried.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.logger.error(
                "Required permissions no granted Manifest.permission.READ_CONTACTS or Manifest.permission.READ_PHONE_STATE",
                tagOf(scope)
            )
            // The contact is cleared first, so the name falls back to the call's number or the
            // unknown-number text.
            viewModel.contactFlow.value = null
            viewModel.resolveDisplayName(activity, tab.phoneNumber, null)
        } else {
            // flatMapLatest cancels filtering of an older list when a newer one arrives, so the
            // collector only ever receives results for the latest contacts.
            viewModel.repository.loadContacts()
                .flowOn(Dispatchers.IO)
                .flatMapLatest { contacts -> TabsLoader(viewModel.preferences, tab).load(contacts) }
                .collect(ContactsCollector(viewModel, tab, scope, activity));
        }
    }
}
