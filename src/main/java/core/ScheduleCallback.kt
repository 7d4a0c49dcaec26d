package core

import android.util.Log

/** Told whether a scheduled send worked: kind 12 logs a failure. */
class ScheduleCallback(private val kind: Int) : (Exception?) -> Unit {
    override fun invoke(error: Exception?) {
        if (error != null) Log.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", error)
    }
}
