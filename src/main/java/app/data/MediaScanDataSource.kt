package app.data

/** Whether paywall configs are already loaded, so the splash preload can skip loading them. */
class MediaScanDataSource {
    fun isReady(): Boolean = Repository.ConfigStore.configs.isNotEmpty()
}
