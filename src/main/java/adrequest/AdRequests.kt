package adrequest

/** Told when a requested ad has loaded. */
interface AdLoadCallback {
    fun onAdLoaded()
}

/** A request for an ad, known by [key]. */
class AdRequest(@JvmField val key: String)

/** An ad load in progress: the [cache] it fills, the ad unit [config] and, once loaded, the [ad]. */
class AdRequestContext(@JvmField val cache: Any, @JvmField val config: Any, @JvmField var ad: Any?)
