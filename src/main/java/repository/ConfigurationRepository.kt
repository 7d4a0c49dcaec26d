package repository

import app.domain.PreferenceKey
import app.notifications.CallNotificationFactory
import com.milavia.aftercall.configuration.logger.ACLoggerLevel

/** Reads back what [NotificationController] stored in the after-call preferences. */
interface ConfigurationRepository {
    /** The stored logger level, or ERROR when none was stored. */
    val loggerLevel: ACLoggerLevel

    /** The stored session configuration, or null when none was stored. */
    val callNotificationFactory: CallNotificationFactory?

    fun getString(key: PreferenceKey): String?
}
