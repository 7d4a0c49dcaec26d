/*
 * A one-argument function selected by mode: restore wraps the given map in a StateHolder, and
 * identity returns its argument unchanged.
 */
package app.store

import kotlin.jvm.internal.Lambda

class StateWrapper(arity: Int, private val mode: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    companion object {
        @JvmField
        val restore = StateWrapper(1, 0)

        @JvmField
        val identity = StateWrapper(1, 1)
    }

    override fun invoke(context: Any?): Any? {
        return when (mode) {
            0 -> StateHolder(context as Map<*, *>)
            else -> context
        }
    }
}
