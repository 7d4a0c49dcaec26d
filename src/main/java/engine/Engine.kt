package engine

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * A source load in progress: [loadData] is the fetch it waits for; data that the disk cache
 * keeps is parked in [dataToCache] before the job reschedules.
 */
class LoadJob(@JvmField val helper: Helper, @JvmField val callback: Callback, @JvmField val originalKey: Key?) {
    @JvmField
    var loadData: Any? = null

    @JvmField
    var dataToCache: Any? = null

    class Helper(@JvmField val diskCacheStrategy: DiskCacheStrategy)

    interface Callback {
        fun onDataFetcherFailed(key: Key?, error: Exception, fetcher: DataFetcher<*>, source: DataSource)

        fun reschedule(reason: Int)

        fun onDataFetcherReady(key: Key?, data: Any?, fetcher: DataFetcher<*>, source: DataSource, originalKey: Key?)
    }
}
