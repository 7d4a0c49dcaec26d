package app.util

import android.telephony.PhoneNumberUtils

/**
 * Lenient equality of names and numbers: surrounding blanks and case are ignored, and two numbers
 * match when the platform's comparison says they are the same number (with or without a country
 * or trunk prefix).
 */
infix fun String.matches(other: String): Boolean {
    val a = trim()
    val b = other.trim()
    if (a.isPhoneNumber() || b.isPhoneNumber()) return a.isPhoneNumber() && b.isPhoneNumber() && PhoneNumberUtils.compare(a, b)
    return a.equals(b, ignoreCase = true)
}

private fun String.isPhoneNumber() = any { it.isDigit() } && all { it.isDigit() || it in "+-(). " }

/** The number with its formatting removed: digits, and a leading + if it has one. */
fun String.normalized(): String = PhoneNumberUtils.normalizeNumber(this) ?: this
