package repository

import app.model.Contact
import kotlinx.coroutines.flow.Flow

/** The phone's contacts, SIM contacts included, with their numbers and companies. */
interface ContactRepository {
    fun loadContacts(): Flow<List<Contact>>
}
