package app.store

import provider.ResultRunnable
import registration.Registration

/** Keeps value providers by key and hands saved values back. */
interface StateRegistry {
    fun register(key: String, valueProvider: ResultRunnable): Registration

    fun canBeSaved(o: Any): Boolean

    fun consumeValue(key: String): Any?
}
