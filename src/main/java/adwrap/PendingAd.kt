package adwrap

/** An ad load in progress: where it goes ([store], [slot]) and its [config]. */
class PendingAd(@JvmField val store: Any, @JvmField val slot: Any, @JvmField val config: Any)
