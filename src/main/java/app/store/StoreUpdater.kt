/*
 * When invoked, it writes registry, key, visitor, value and values into the NodeContext. If the
 * registry instance or the key differs from before and a registration exists, that registration is
 * unregistered, cleared and the context notified.
 */
package app.store

import kotlin.jvm.internal.Lambda

class StoreUpdater(
    private val store: NodeContext,
    private val provider: NodeVisitor,
    private val registry: StateRegistry,
    private val key: String,
    private val value: Any?,
    private val values: Array<Any?>
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke() {
        val scope = store
        // Each change is read before its field is overwritten, since afterwards the two would
        // compare equal.
        val registryChanged = scope.registry !== registry
        scope.registry = registry
        val keyChanged = scope.key != key
        scope.key = key
        scope.visitor = provider
        scope.value = value
        scope.values = values
        val handleCopy = scope.registration
        if (handleCopy != null && (registryChanged || keyChanged)) {
            handleCopy.unregister()
            scope.registration = null
            scope.notifyChanged()
        }
    }
}
