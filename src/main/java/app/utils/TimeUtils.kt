package app.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Clock time of a moment, as the reminder rows show it ("HH:mm"). */
object TimeUtils {
    @JvmStatic
    fun formatTime(millis: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))
}

/** Log tags for date handling: the simple class name of the value. */
object DateUtils {
    @JvmStatic
    fun describe(value: Any?): String = value?.javaClass?.simpleName ?: "null"
}
