package netcache

/** How a network fetch uses the cache. */
enum class CacheOption { USE_CACHE, SKIP_CACHE }
