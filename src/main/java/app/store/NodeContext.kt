package app.store

import registration.Registration

/**
 * One saveable value: [visitor] saves [value] under [key] in [registry]. [notifyChanged] registers
 * it again, as after a key or registry change.
 */
class NodeContext(
    @JvmField var visitor: NodeVisitor,
    @JvmField var registry: StateRegistry?,
    @JvmField var key: String,
    @JvmField var value: Any?,
    @JvmField var values: Array<Any?>,
) {
    @JvmField
    var registration: Registration? = null

    fun canBeSaved(value: Any): Boolean = registry?.canBeSaved(value) ?: true

    fun notifyChanged() {
        val current = registry ?: return
        registration = current.register(key) { visitor.save(this, value) }
    }
}
