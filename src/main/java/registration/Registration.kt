package registration

import app.store.StateRegistryImpl
import provider.ResultRunnable

/** A value provider registered under [key]; [unregister] takes it out of the registry again. */
class Registration(
    private val registry: Any,
    private val key: String,
    private val provider: Any,
    private val kind: Int,
) {
    fun unregister() {
        @Suppress("UNCHECKED_CAST")
        (registry as StateRegistryImpl).unregister(key, provider as ResultRunnable)
    }
}
