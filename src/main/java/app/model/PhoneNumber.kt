/*
 * Represents one phone number with its raw value, type, label, a stored normalized form and an
 * optional default flag. matchesNumber normalizes the query and both stored forms before comparing
 * them. equals, hashCode and toString cover all five properties.
 */
package app.model

import app.util.matches
import app.util.normalized
import java.io.Serializable

class PhoneNumber(
    val value: String,
    val type: AppOpsListener,
    val label: String,
    val normalizedNumber: String,
    val isDefault: Boolean?,
) : Serializable {
    fun matchesNumber(number: String): Boolean {
        return try {
            // The query, the raw value and the stored normalizedNumber each pass through
            // normalized before matching. The non-short-circuit or evaluates both comparisons and
            // succeeds if either one does.
            val number0 = number.normalized()
            val number1 = value.normalized()
            val number2 = normalizedNumber.normalized()
            (number0 matches number1) or (number0 matches number2)
        } catch (e: Exception) {
            // Any exception from normalizing or matching counts as no match instead of being
            // passed on to the caller.
            false
        }
    }

    override fun equals(other: Any?): Boolean {
        // Check for reference equality.
        if (this === other) return true
        // Check for type and null
        if (other !is PhoneNumber) return false
        // Properties comparison
        if (value != other.value) return false
        if (type != other.type) return false
        if (label != other.label) return false
        if (normalizedNumber != other.normalizedNumber) return false
        if (isDefault != other.isDefault) return false
        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + normalizedNumber.hashCode()
        result = 31 * result + (isDefault?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return """
            ACPhoneNumber {
                type = $type,
                value = $value,
                normalizedNumber = $normalizedNumber,
                label = $label,
                isDefault = $isDefault
            }
        """.trimIndent()
    }
}
