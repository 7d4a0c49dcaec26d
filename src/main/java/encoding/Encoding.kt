package encoding

import com.bumptech.glide.load.Options
import java.io.File

/** Writes a resource to a cache file; the strategy tells what the cache keeps (2 = the transformed resource). */
interface ResourceWriter<T> {
    fun encode(data: T, file: File, options: Options): Boolean

    fun getEncodeStrategy(options: Options): Int
}
