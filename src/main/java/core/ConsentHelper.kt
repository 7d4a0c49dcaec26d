package core

import app.callstate.CallStateProvider
import app.domain.AfterCallReceiver
import app.domain.PreferenceKey
import com.google.gson.Gson
import com.milavia.aftercall.configuration.logger.ACLoggerLevel
import repository.NotificationController

/**
 * Stores the after-call configuration (as JSON) and the call state in the after-call preferences,
 * where [app.records.CallRecordStore] reads them back.
 */
class ConsentHelper(private val preferences: AfterCallReceiver) : NotificationController {

    override fun store(provider: CallStateProvider) {
        preferences.putString(PreferenceKey.CONFIGURATION, Gson().toJson(provider))
    }

    override fun store(level: ACLoggerLevel) {
        preferences.putString(PreferenceKey.LOGGER_LEVEL, level.name)
    }

    override fun setString(key: PreferenceKey, value: String) {
        preferences.putString(key, value)
    }
}
