/*
 * A zero-argument factory whose mode picks the result: newHolder builds a StateHolder over a fresh
 * empty LinkedHashMap, and noValue returns null.
 */
package app.store

import kotlin.jvm.internal.Lambda

class StateFactory(arity: Int, private val mode: Int) : Lambda<Any?>(arity), () -> Any? {
    companion object {
        @JvmField
        val newHolder = StateFactory(0, 0)

        @JvmField
        val noValue = StateFactory(0, 1)
    }

    override fun invoke(): Any? {
        return when (mode) {
            0 -> StateHolder(LinkedHashMap())
            else -> null
        }
    }
}
