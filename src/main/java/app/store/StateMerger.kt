/*
 * A two-argument saver selected by mode. save copies a StateHolder's stored map and overlays the
 * current state of each saveable entry. identity returns the state unchanged. Any other mode,
 * which no companion instance uses, snapshots through SaverFunctions.saveList and rejects items
 * its registry refuses.
 */
package app.store

import kotlin.jvm.internal.Lambda
import saver.SaverFunctions

class StateMerger(arity: Int, private val mode: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    companion object {
        @JvmField
        val save = StateMerger(2, 0)

        @JvmField
        val identity = StateMerger(2, 1)
    }

    override fun invoke(context: Any?, state: Any?): Any? {
        when (mode) {
            0 -> {
                val holder = state as StateHolder
                // A copy, so removals and overwrites never touch the holder's own map.
                val saved = holder.map.toMutableMap()
                for (entry in holder.entries.values) {
                    if (!entry.saveable) continue
                    val entryState = entry.provider.saveState()
                    val key = entry.key
                    // An entry with nothing to save drops its previously stored state
                    if (entryState.isEmpty()) {
                        saved.remove(key)
                        continue
                    }
                    saved[key] = entryState
                }
                // Null rather than an empty map. For example, no stored map and one saveable entry
                // with empty state gives null.
                return if (saved.isEmpty()) null else saved
            }
            1 -> return state
            else -> {
                val registryContext = context as NodeContext
                val registrySnapshot = SaverFunctions.saveList.invoke(registryContext, state) as List<*>
                for (item in registrySnapshot) {
                    // With a null registry, no item is rejected.
                    if (item != null && registryContext.registry?.let { !it.canBeSaved(item) } == true) {
                        throw IllegalArgumentException("item can't be saved")
                    }
                }
                // An empty snapshot gives null; otherwise the list is copied into a new ArrayList.
                return if (registrySnapshot.isEmpty()) null else ArrayList(registrySnapshot)
            }
        }
    }
}
