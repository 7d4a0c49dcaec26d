package app.notification

import java.io.File
import java.io.InputStream

/** The network animation cache: files in the holder's cache folder (see SharedStateHolder). */
class CacheStore(private val holder: SharedStateHolder) {
    /** Cached compositions by url. */
    @JvmField
    val entries = HashMap<Any?, Any?>()

    fun writeTempCacheFile(url: String, stream: InputStream, format: FileFormat): File = holder.writeToCache(url, stream, format)

    fun getCacheDir(): File = holder.getNetworkCacheDir()

    companion object {
        @JvmStatic
        fun cacheFileName(url: String, format: FileFormat, temp: Boolean): String =
            SharedStateHolder.buildCacheFileName(url, format, temp)
    }
}
