package adcache

import ads.model.AdUnitConfig

/** Ad configs of loaded ads, by slot id. */
class AdStore {
    @JvmField
    val loaded: MutableMap<String, AdUnitConfig> = HashMap()
}
