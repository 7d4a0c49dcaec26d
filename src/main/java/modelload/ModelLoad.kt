package modelload

import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/** Loads a model (such as a Uri) into data. */
interface Loader

/** Builds a [Loader], using [LoaderRegistry] for the loaders it wraps. */
interface LoaderFactory {
    fun build(registry: LoaderRegistry): Loader
}

/** Finds the loader from one model class to one data class. */
interface LoaderRegistry {
    fun loaderFor(modelClass: Class<*>, dataClass: Class<*>): Loader
}

/** Opens a content Uri as a data fetcher. */
interface UriFetcherFactory {
    fun buildFetcher(uri: Uri?): DataFetcher<*>
}

/** Opens an asset path as a data fetcher. */
interface AssetFetcherFactory {
    fun buildAssetFetcher(manager: AssetManager?, path: String?): DataFetcher<*>
}

/** Loads content Uris through [factory]. */
class ContentUriLoader(@JvmField val factory: UriFetcherFactory) : Loader

/** Loads asset files (first constructor) or resource ids as Uris through another loader (second). */
class ResourceUriLoader private constructor(
    @JvmField val assets: AssetManager?,
    @JvmField val assetFactory: AssetFetcherFactory?,
    @JvmField val resources: Resources?,
    @JvmField val uriLoader: Loader?,
) : Loader {
    constructor(kind: Int, assets: AssetManager, factory: AssetFetcherFactory) : this(assets, factory, null, null)

    constructor(resources: Resources, uriLoader: Loader) : this(null, null, resources, uriLoader)
}
