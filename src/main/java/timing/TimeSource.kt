package timing

import android.os.SystemClock

/** A clock: kind 13 reads uptime, any other kind the wall clock (both in ms). */
class TimeSource(private val kind: Int) {
    fun now(): Long = if (kind == 13) SystemClock.elapsedRealtime() else System.currentTimeMillis()
}
