package repository

import app.callstate.CallStateProvider
import app.domain.PreferenceKey
import com.milavia.aftercall.configuration.logger.ACLoggerLevel

/** Writes the after-call configuration and call state into the after-call preferences. */
interface NotificationController {
    fun store(provider: CallStateProvider)

    fun store(level: ACLoggerLevel)

    fun setString(key: PreferenceKey, value: String)
}
