package app.util

import android.telephony.PhoneNumberUtils

/**
 * Lenient equality of names and numbers: blanks and case are ignored, and a number matches the
 * same number written with a country or trunk prefix (the shorter one ends the longer one, with
 * at least seven digits).
 */
infix fun String.matches(other: String): Boolean {
    val a = trim()
    val b = other.trim()
    if (a.equals(b, ignoreCase = true)) return true
    val digitsA = a.filter { it.isDigit() }
    val digitsB = b.filter { it.isDigit() }
    if (digitsA.length != a.trimStart('+').length || digitsB.length != b.trimStart('+').length) return false
    val (short, long) = if (digitsA.length <= digitsB.length) digitsA to digitsB else digitsB to digitsA
    return short.length >= 7 && long.endsWith(short)
}

/** The number with its formatting removed: digits, and a leading + if it has one. */
fun String.normalized(): String = PhoneNumberUtils.normalizeNumber(this) ?: this
