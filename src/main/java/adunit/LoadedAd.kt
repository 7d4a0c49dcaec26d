package adunit

/** An ad that has loaded, ready to show. */
class LoadedAd(@JvmField val ad: Any)
