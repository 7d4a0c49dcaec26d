package diskcache

import android.content.Context
import java.io.File

/** The app's image disk-cache folder. */
class CacheDirProvider(private val context: Context) {
    fun getCacheDirectory(): File = File(context.cacheDir, "image_manager_disk_cache")
}
