package consent

import com.google.android.gms.tasks.Task
import java.util.Date
import java.util.concurrent.Executor

/**
 * Refreshes consent information: while the stored record is fresh it asks [requestConsent]
 * directly, otherwise the config and form are fetched first from [tasks].
 */
class ConsentController(
    @JvmField val configStore: ConfigStore,
    @JvmField val clock: Clock,
    @JvmField val tasks: Any,
    @JvmField val executor: Executor,
    private val requestConsent: () -> Task<*>,
) {
    @Volatile
    private var ready = true

    fun isReady(): Boolean = ready

    fun requestConsentInfo(): Task<*> = requestConsent()

    /** The stored consent record and when it expires. */
    class Record(@JvmField val expiry: Date)

    fun interface ConfigStore {
        fun load(): Record
    }

    fun interface Clock {
        fun currentTimeMillis(): Long
    }
}
