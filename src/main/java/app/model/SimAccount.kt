/*
 * Pairs a numeric id with a telecom PhoneAccountHandle, a label and a phone number. It implements
 * neither Serializable nor Parcelable. Equality and hashing cover all four fields and rely on
 * PhoneAccountHandle's own equals and hashCode for the handle.
 */
package app.model

import android.telecom.PhoneAccountHandle

class SimAccount(
    val id: Int,
    val handle: PhoneAccountHandle,
    val label: String,
    val phoneNumber: String,
) {
    override fun equals(other: Any?): Boolean {
        // Check for reference equality.
        if (this === other) return true
        // Check for type and null
        if (other !is SimAccount) return false
        // Properties comparison
        if (id != other.id) return false
        if (handle != other.handle) return false
        if (label != other.label) return false
        if (phoneNumber != other.phoneNumber) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + handle.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "ACSIMAccount(id=$id, handle=$handle, label=$label, phoneNumber=$phoneNumber)"
    }
}
