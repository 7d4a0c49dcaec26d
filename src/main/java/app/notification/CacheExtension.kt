package app.notification

/** The file kinds a network animation is cached as, with their file extensions. */
enum class CacheExtension(@JvmField val extension: String) {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz"),
}

typealias FileFormat = CacheExtension
