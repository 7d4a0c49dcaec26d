/*
 * Caches the JVM binary name of each KClass in a concurrent map, so repeated lookups reuse it.
 */
package app.reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val nameCache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

fun KClass<*>.getCachedName(): String {
    return nameCache.getOrPut(this) { java.name }
}
