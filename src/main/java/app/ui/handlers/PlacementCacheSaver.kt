/*
 * Fetches a placement's config and saves it only when the fetch succeeds; failures are dropped.
 */
package app.ui.handlers

suspend fun DuplicateFilesViewModel.savePlacementCache(placementId: String) {
    val result = cleanerRepository.fetchConfig(placementId)
    if (result.isSuccess) {
        val config = result.getOrThrow()
        cleanerRepository.saveConfig(placementId, config)
    }
}
