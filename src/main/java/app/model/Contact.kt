/*
 * Models one contact: raw and simple ids, name parts, photo URIs, a starred flag, phone numbers, a
 * source, a MIME type, a color and a mutable company. fullName joins the first name and surname.
 * equals compares ids, URIs, the flag, numbers, source, MIME type and color directly, while name
 * parts and company go through the matches helper. hashCode folds the same fields together with
 * the 31 multiplier.
 */
package app.model

import app.util.matches
import java.io.Serializable

class Contact(
    val contactRawId: Int,
    val contactIdSimple: Int,
    val namePrefix: String = "",
    val firstName: String,
    val middleName: String = "",
    val surName: String = "",
    val nameSuffix: String = "",
    val contactPhotoUri: String? = null,
    val contactPhotoThumbUri: String? = null,
    val contactIsStarred: Boolean = false,
    var contactPhoneNumbers: List<PhoneNumber> = emptyList(),
    val contactSource: String,
    val mimeType: String? = null,
    val color: Int?,
) : Serializable {
    /**
     * Company is set after construction rather than in the constructor, yet it still feeds equals
     * and hashCode. Changing it, or reassigning contactPhoneNumbers, while the contact sits in a
     * hash-based collection changes its hash.
     */
    var company: String = ""
    /**
     * Prefix, middle name and suffix are left out. trim drops the separating space when either
     * side is empty, so firstName "Ann" with an empty surName gives "Ann".
     */
    val fullName: String
        get() = "$firstName $surName".trim()

    override fun equals(other: Any?): Boolean {
        // Properties comparison
        if (other !is Contact) return false
        if (contactRawId != other.contactRawId) return false
        if (contactIdSimple != other.contactIdSimple) return false
        if (!(namePrefix matches other.namePrefix)) return false
        if (!(firstName matches other.firstName)) return false
        if (!(middleName matches other.middleName)) return false
        if (!(surName matches other.surName)) return false
        if (!(nameSuffix matches other.nameSuffix)) return false
        if (!(company matches other.company)) return false
        if (contactPhotoUri != other.contactPhotoUri) return false
        if (contactPhotoThumbUri != other.contactPhotoThumbUri) return false
        if (contactIsStarred != other.contactIsStarred) return false
        // List equality compares numbers in order using PhoneNumber.equals, so the same numbers in
        // a different order make two contacts unequal.
        if (contactPhoneNumbers != other.contactPhoneNumbers) return false
        if (contactSource != other.contactSource) return false
        if (mimeType != other.mimeType) return false
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int {
        var result = contactRawId
        result = 31 * result + contactIdSimple
        result = 31 * result + namePrefix.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + middleName.hashCode()
        result = 31 * result + surName.hashCode()
        result = 31 * result + nameSuffix.hashCode()
        result = 31 * result + company.hashCode()
        result = 31 * result + (contactPhotoUri?.hashCode()?:0)
        result = 31 * result + (contactPhotoThumbUri?.hashCode()?:0)
        result = 31 * result + contactIsStarred.hashCode()
        result = 31 * result + contactPhoneNumbers.hashCode()
        result = 31 * result + contactSource.hashCode()
        result = 31 * result + (mimeType?.hashCode()?:0)
        // Color is a nullable Int used directly, so a null color hashes the same as an explicit
        // color of 0.
        result = 31 * result + (color?:0)
        return result
    }

    override fun toString(): String {
        return """
            ACContact {
                contactRawId = $contactRawId,
                contactIdSimple = $contactIdSimple,
                namePrefix = $namePrefix,
                firstName = $firstName,
                middleName = $middleName,
                surName = $surName,
                nameSuffix = $nameSuffix,
                company = $company,
                contactPhotoUri = $contactPhotoUri,
                contactPhotoThumbUri = $contactPhotoThumbUri,
                contactIsStarred = $contactIsStarred,
                contactPhoneNumbers = $contactPhoneNumbers,
                contactSource = $contactSource,
                mimeType = $mimeType,
                color = $color
            }
        """.trimIndent()
    }
}
