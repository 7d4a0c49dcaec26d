package loaders

import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/** Loads a model (such as a resource id or Uri) into data. */
interface Loader

/** Finds the loader from one model class to one data class. */
interface MultiLoaderFactory {
    fun build(modelClass: Class<*>, dataClass: Class<*>): Loader
}

/** Builds a [Loader]; implementers override one of the two names, each forwards to the other. */
interface LoaderFactory {
    fun build(factory: MultiLoaderFactory): Loader = createFetcher(factory)

    fun createFetcher(factory: MultiLoaderFactory): Loader = build(factory)
}

/** Opens a Uri as a data fetcher. */
interface UriFetcherFactory {
    fun openStream(uri: Uri): DataFetcher<*>
}

/** Opens an asset path as a data fetcher. */
interface AssetFetcherFactory {
    fun openAssetStream(assetManager: AssetManager, path: String): DataFetcher<*>
}

/** Loaded models kept by key, at most [size] of them. */
class LoaderCache(@JvmField val size: Int)

/** A cache bounded by total size ([maxSize]). */
class SizedCache(@JvmField val maxSize: Long)

/** A loader whose results are kept in [cache]. */
class CachedLoader(@JvmField val cache: LoaderCache, @JvmField val kind: Int) : Loader

/** Loads Uris through [factory]. */
class UriStreamLoader(@JvmField val factory: UriFetcherFactory) : Loader

/** Loads assets: by resource id through another loader, or by path through a fetcher factory. */
class AssetLoader private constructor(
    @JvmField val context: Context?,
    @JvmField val delegate: Loader?,
    @JvmField val assets: AssetManager?,
    @JvmField val factory: AssetFetcherFactory?,
) : Loader {
    constructor(context: Context, delegate: Loader) : this(context, delegate, null, null)

    constructor(kind: Int, assets: AssetManager, factory: AssetFetcherFactory) : this(null, null, assets, factory)
}
