/*
 * Loads all sources concurrently, one SourceLoadAction each, and all of them share the same store,
 * list and cache.
 */
package app.contacts

import app.aftercall.AfterCallNotifier
import app.model.AccountSource
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class SourcesLoader (
    private val sources: List<AfterCallNotifier>,
    private val store: ContactLoader,
    private val list: ArrayList<AccountSource>,
    private val cache: ConcurrentHashMap<Any, Any>
) {

    /**
     * awaitAll returns results in the order of sources, and it throws if any of the loads fails.
     */
    suspend fun load(scope: CoroutineScope): List<Any?> =
        sources.map { source ->
            scope.async {
                coroutineScope { SourceLoadAction(source, store, list, cache).load(this) }
            }
        }.awaitAll()
}
