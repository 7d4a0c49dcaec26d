/*
 * Runs one ContactLoadAction in its own child scope and tags the result with index, so callers can
 * match each result to its position.
 */
package app.contacts

import app.aftercall.AfterCallNotifier
import app.model.AccountSource
import kotlinx.coroutines.coroutineScope

class IndexedLoader (
    private val index: Int,
    private val store: ContactLoader,
    private val source: AfterCallNotifier,
    private val list: ArrayList<AccountSource>
) {

    /**
     * coroutineScope returns only after every coroutine started inside it has finished.
     */
    suspend fun load(): Pair<Int, Any?> =
        Pair(index, coroutineScope { ContactLoadAction(source, store, index, list).load(this) })
}
