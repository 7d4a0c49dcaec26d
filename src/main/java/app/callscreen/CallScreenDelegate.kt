package app.callscreen

import app.analytics.AnalyticsTracker
import app.logging.AppLogger
import app.services.AppSettingsRepository
import app.services.CallAnalyticsTracker
import app.services.CallEventLogger

/**
 * The after-call analytics: the first-open date and flags, read and written by the after-call
 * screen, and the Firebase events it sends.
 */
class CallScreenDelegate(
    val prefsReader: AppSettingsRepository,
    val prefsWriter: CallEventLogger,
    val firebaseManager: CallAnalyticsTracker,
    private val logger: AppLogger,
) : AnalyticsTracker {

    fun analyticsLogger(): AppLogger = logger

    override fun sendAnalytics() {
        logger.debug("analytics ready, first after-call open at ${prefsReader.firstOpenTime()}", "CallScreenDelegate")
    }
}
