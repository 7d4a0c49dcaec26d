/*
 * Keeps restored values, copied from the given saved map, next to a list of providers per key.
 * register() adds providers, and unregister() drops them. saveState() starts from a copy of the
 * restored values and replaces each registered key with its providers' results, checked by the
 * validator. consumeValue() takes restored values one at a time from the front of a key's list.
 */
package app.store

import provider.ResultRunnable
import registration.Registration
import utils.LazyUtils

class StateRegistryImpl(
    savedState: MutableMap<String, Any?>?,
    private val validator: (Any?) -> Any?
) : StateRegistry {
    private val restored: MutableMap<String, Any?> =
        if (savedState != null) savedState.toMutableMap() else LinkedHashMap()
    private val providers = LinkedHashMap<String, MutableList<Any?>>()

    override fun register(key: String, valueProvider: ResultRunnable): Registration {
        // all() is true on an empty string, so both "" and whitespace-only keys are rejected.
        val containsBlankKey = key.all { it.isWhitespace() }
        if (!containsBlankKey) {
            // Several providers may share a key, and their registration order becomes the order of
            // the saved list.
            providers.getOrPut(key) { ArrayList() }.add(valueProvider)
            return Registration(this, key, valueProvider, 28)
        } else {
            throw IllegalArgumentException("Registered key is empty or blank")
        }
    }

    fun saveState(): MutableMap<String, Any?> {
        val map = restored.toMutableMap()
        for ((key, value) in providers) {
            if (value.size == 1) {
                val nested = value[0]
                val invoke = (nested as () -> Any?).invoke()
                // With a single provider, a null result leaves any restored value for the key in
                // place.
                if (invoke != null) {
                    if (!canBeSaved(invoke)) {
                        throw IllegalStateException(LazyUtils.cannotBeSavedMessage(invoke).toString())
                    }
                    map[key] = arrayListOf(invoke)
                }
            } else {
                val mapped = ArrayList<Any?>(value.size)
                for (item in value) {
                    val invoke = (item as () -> Any?).invoke()
                    if (invoke != null && !canBeSaved(invoke)) {
                        throw IllegalStateException(LazyUtils.cannotBeSavedMessage(invoke).toString())
                    }
                    // With several providers, null results stay in the list, so each value keeps
                    // its provider's position.
                    mapped.add(invoke)
                }
                map[key] = mapped
            }
        }
        return map
    }

    override fun canBeSaved(o: Any): Boolean {
        // The validator must return a Boolean; any other result fails the cast.
        return validator.invoke(o) as Boolean
    }

    override fun consumeValue(key: String): Any? {
        // For example, restored [a, b, c]: the first call returns a and stores [b, c]. After the
        // last value is taken, the key is gone.
        val values = restored.remove(key) as List<*>?
        if (values.isNullOrEmpty()) {
            return null
        } else {
            if (values.size > 1) {
                restored[key] = values.subList(1, values.size)
            }
            return values[0]
        }
    }

    /** Drops [valueProvider] from the providers under [key], as a registration's unregister() does. */
    fun unregister(key: String, valueProvider: ResultRunnable) {
        // The key is put back only when providers remain, so no empty list is left. Putting it
        // back moves the key to the end of the LinkedHashMap's iteration order.
        val list = providers.remove(key)
        list?.remove(valueProvider)
        if (!list.isNullOrEmpty()) providers[key] = list
    }
}
