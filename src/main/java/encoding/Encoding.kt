package encoding

import java.io.File

typealias CacheKey = com.bumptech.glide.load.Key

typealias EncodeOptions = com.bumptech.glide.load.Options

/** Writes a resource to a cache file; the strategy tells what the cache keeps (2 = the transformed resource). */
interface ResourceWriter<T> {
    fun encode(data: T, file: File, options: EncodeOptions): Boolean

    fun getEncodeStrategy(options: EncodeOptions): Int
}
