package adload

/** An ad load: the [cache] it fills, its [request] and, once loaded, the [ad]. */
class AdLoadTask(@JvmField val cache: Any, @JvmField val request: Any, @JvmField var ad: Any?)
