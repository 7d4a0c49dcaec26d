package app.util

import app.helpers.AppUtilsKt

/** File-size text, as AppUtilsKt.formatFileSize writes it. */
object FileUtils {
    @JvmStatic
    fun formatSize(size: Long): String = AppUtilsKt.formatFileSize(size)
}
