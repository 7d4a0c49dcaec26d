package app.repository;

import java.util.List;

import app.model.Contact;
import app.model.PhoneNumber;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Picks the contact that a call belongs to.
 */
public interface SettingsRepository {

    /**
     * Emits the first contact with a number that matches phoneNumber, or null when none does. A
     * call with no number (a hidden caller) matches no contact.
     */
    default Flow<Contact> filter(List<Contact> contacts, String phoneNumber) {
        if (phoneNumber == null || phoneNumber.trim().isEmpty()) return FlowKt.flowOf((Contact) null);
        for (Contact contact : contacts) {
            for (PhoneNumber number : contact.getContactPhoneNumbers()) {
                if (number.matchesNumber(phoneNumber)) {
                    return FlowKt.flowOf(contact);
                }
            }
        }
        return FlowKt.flowOf((Contact) null);
    }
}
