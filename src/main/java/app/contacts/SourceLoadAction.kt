package app.contacts

import app.domain.AfterCallNotifier
import app.model.AccountSource
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope

/** One detail source's load for every contact in the shared cache (see ContactLoader.loadDetails). */
class SourceLoadAction(
    private val source: AfterCallNotifier,
    private val store: ContactLoader,
    private val list: ArrayList<AccountSource>,
    private val cache: ConcurrentHashMap<Any, Any>,
) {
    suspend fun load(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope): Any? =
        ContactLoader.loadDetails(store, source, list, cache)
}
