/*
 * Records one call as a phone number, a call type, and start and end timestamps in milliseconds,
 * and turns the elapsed time into text. formatDuration works out the span from the two timestamps
 * and picks a layout from the largest nonzero unit. equals, hashCode and toString cover the
 * number, the type and both timestamps.
 */
package app.model

import app.ads.AdUtils
import app.util.AppLogger
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.TimeUnit

class CallLog(
    val phoneNumber: String,
    val callType: CallType,
    val startTime: Long,
    val endTime: Long,
) : Serializable {

    fun formatDuration(): String {
        // The duration is endTime minus startTime; for example, 3,725,000 ms gives 1 hour, 2
        // minutes and 5 seconds.
        val durationMillis = endTime - startTime
        var formattedDuration = ""

        try {
            // Each unit is reduced modulo the next larger one, so minutes and seconds stay within
            // 0..59.
            val hours = TimeUnit.MILLISECONDS.toHours(durationMillis).toInt() % 24
            val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis).toInt() % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis).toInt() % 60

            // The first matching branch wins, and %2d pads to width two, so 3,725,000 ms prints as
            // "1h  2m  5s" and 65,000 ms prints as " 1m  5s". A negative span matches no branch,
            // and the empty string is returned.
            when {
                hours > 0 -> {
                    formattedDuration = String.format(Locale.getDefault(), "%dh %2dm %2ds", hours, minutes, seconds)
                }
                minutes > 0 -> formattedDuration = String.format(Locale.getDefault(), "%2dm %2ds", minutes, seconds)
                seconds >= 0 -> formattedDuration = String.format(Locale.getDefault(), "%2ds", seconds)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("Error formattedToTimeDuration $durationMillis error $Unit", AdUtils.toLogValue(durationMillis))
        }

        return formattedDuration
    }

    override fun toString(): String {
        return """
            ACCallLog {
                phoneNumber = $phoneNumber,
                phoneType = ${null},
                callType = $callType,
                startTime = $startTime,
                endTime = $endTime
            }
        """.trimIndent()
    }

    override fun equals(other: Any?): Boolean {
        // Check for reference equality.
        if (this === other) return true
        // Check for type and null
        if (other !is CallLog) return false
        // Properties comparison
        if (phoneNumber != other.phoneNumber) return false
        if (null != null) return false
        if (callType != other.callType) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = phoneNumber.hashCode()
        result = 31 * result + (null ?: 0)
        result = 31 * result + callType.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }
}
