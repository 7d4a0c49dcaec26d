package app.services

import android.os.Bundle

/** Reads the after-call screen's first-open date and flags ([f8.OpenDateReader]). */
interface AppSettingsRepository {
    fun firstOpenTime(): Long
}

/** Writes the after-call screen's first-open date and flags ([f8.OpenDateWriter]). */
interface CallEventLogger

/** Sends the after-call screen's open events to Firebase Analytics. */
interface CallAnalyticsTracker {
    fun sendOpenAnalyticsEvents(params: Bundle, event: String)
}

/** Bound to core.DataSourceHelper; no code asks for it. */
interface ContactResolver

/** Bound to core.ReviewHelper; no code asks for it. */
interface WakeLockController
