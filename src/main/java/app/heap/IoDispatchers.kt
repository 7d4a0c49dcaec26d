/*
 * Exposes Dispatchers.Main to Java callers as the static field MAIN.
 */
package app.heap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** Coroutine dispatchers by name. */
object IoDispatchers {
    @JvmField
    val MAIN: MainCoroutineDispatcher = Dispatchers.Main
}
