/*
 * Filters a contacts list against the call's phone number through the settings repository and runs
 * that flow on IO. ContactsPermissionLoader calls it for each contacts list.
 */
package aftercall

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import app.model.CallLog
import app.model.Contact
import repository.SettingsRepository

internal class TabsLoader(
    private val preferences: SettingsRepository,
    private val tab: CallLog,
) {

    suspend fun load(contacts: List<Contact>): Flow<Contact?> =
        preferences
            .filter(
                contacts,
                tab.phoneNumber,
            )
            .flowOn(
                context = Dispatchers.IO
            )
}
