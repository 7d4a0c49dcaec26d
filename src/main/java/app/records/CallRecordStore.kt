package app.records

import app.domain.AfterCallReceiver
import app.domain.PreferenceKey
import app.notifications.CallNotificationFactory
import com.google.gson.Gson
import com.milavia.aftercall.configuration.logger.ACLoggerLevel
import repository.ConfigurationRepository

/**
 * Reads the configuration that [core.ConsentHelper] stored, for components that run in a process
 * where the host app has not configured the module yet.
 */
class CallRecordStore(private val preferences: AfterCallReceiver) : ConfigurationRepository {

    override val loggerLevel: ACLoggerLevel
        get() = preferences.getString(PreferenceKey.LOGGER_LEVEL)
            ?.let { name -> ACLoggerLevel.entries.firstOrNull { it.name == name } }
            ?: ACLoggerLevel.ERROR

    override val callNotificationFactory: CallNotificationFactory?
        get() = preferences.getString(PreferenceKey.CONFIGURATION)
            ?.let { Gson().fromJson(it, CallNotificationFactory::class.java) }

    override fun getString(key: PreferenceKey): String? = preferences.getString(key)
}
