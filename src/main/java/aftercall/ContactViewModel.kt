/*
 * Holds the after-call screen's contact state and works out the name shown for a call. Each public
 * StateFlow is a read-only view of an internal MutableStateFlow, which loader code in the same
 * module writes. ContactsPermissionLoader is one such writer: it sets contactFlow and calls
 * resolveDisplayName, which publishes its result to nameFlow.
 */
package aftercall

import androidx.lifecycle.ViewModel
import com.milavia.aftercall.R
import com.milavia.aftercall.presentation.main.ACMainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.AppLogger
import app.model.CallLog
import app.model.Contact
import repository.ContactRepository
import repository.SettingsRepository

internal class ContactViewModel(
    val logger: AppLogger,
    val repository: ContactRepository,
    val preferences: SettingsRepository,
) : ViewModel() {

    /**
     * Reading this before it is assigned throws, so callLog checks isInitialized and returns null
     * instead.
     */
    lateinit var contact: CallLog

    /**
     * Stays null until a matching contact is published, and is reset to null when permissions are
     * missing.
     */
    internal val contactFlow = MutableStateFlow<Contact?>(null)
    val contactState: StateFlow<Contact?> = contactFlow.asStateFlow()

    /**
     * Empty until resolveDisplayName first runs.
     */
    internal val nameFlow = MutableStateFlow("")
    val name: StateFlow<String> = nameFlow.asStateFlow()

    internal val subtitleFlow = MutableStateFlow("")
    val subtitle: StateFlow<String> = subtitleFlow.asStateFlow()

    /** The call shown, once [contact] is set. */
    val callLog: CallLog?
        get() = if (::contact.isInitialized) contact else null

    // Prefers the contact's name, then its default number, then any number, then the given number.
    fun resolveDisplayName(
        activity: ACMainActivity,
        phoneNumber: String,
        contact: Contact?
    ) {
        // Example: a contact with no name whose only number has value "555-1234" and a blank
        // normalized form resolves to "555-1234".
        var resolved: String?

        if (contact != null) {
            // A blank or whitespace-only name counts as missing, so the number fallbacks are
            // tried.
            resolved = contact.fullName.takeIf { !it.isBlank() }

            if (resolved == null) {
                // A null isDefault counts as not default, and a number needs a non-blank value or
                // normalized form to be used. The normalized form is preferred, with the raw value
                // used when it is blank. With no such number, this yields "".
                resolved =
                    contact.contactPhoneNumbers
                        .firstOrNull {
                            it.isDefault == true &&
                                (!it.value.isBlank() || !it.normalizedNumber.isBlank())
                        }
                        ?.let { if (it.normalizedNumber.isBlank()) it.value else it.normalizedNumber }
                        ?: contact.contactPhoneNumbers
                            .firstOrNull { !it.value.isBlank() || !it.normalizedNumber.isBlank() }
                            .let { phone ->
                                phone?.normalizedNumber?.takeIf { !it.isBlank() }
                                    ?: phone?.value
                                    ?: ""
                            }
            }
        } else {
            // Without a contact, only the caller's phoneNumber or the unknown-number text can be
            // used.
            resolved = null
        }
        // Covers both a null result and the "" returned when a contact has no usable numbers.
        if (resolved.isNullOrBlank()) {
            resolved = phoneNumber.takeIf { !it.isBlank() }
                ?: activity.getString(R.string.unknown_number)
        }
        // Example: a null contact and a blank phoneNumber publish the unknown_number string.
        nameFlow.value = resolved
    }
}
