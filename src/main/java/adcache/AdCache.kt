package adcache

import adunit.LoadedAd

/** Loaded ads waiting to be shown, by request key or ad unit id. */
class AdCache {
    @JvmField
    val loadedAds: MutableMap<String, LoadedAd> = HashMap()
}
