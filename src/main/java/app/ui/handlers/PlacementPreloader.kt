/*
 * Returns at once unless scanRepository is enabled, and checks dataSource readiness on the main
 * dispatcher. Only when the data source is not ready does it run savePlacementCache for each id,
 * and coroutineScope makes the call return only after all of those runs finish.
 */
package app.ui.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun DuplicateFilesViewModel.preloadPlacements(placementIds: List<String>) {
    if (!scanRepository.isEnabled()) {
        return
    }

    val available = withContext(Dispatchers.Main) {
        dataSource.isReady()
    }
    if (!available) {
        // Load and cache every requested placement in parallel
        coroutineScope {
            placementIds.forEach { placementId ->
                launch { savePlacementCache(placementId) }
            }
        }
    }
}
