/*
 * Holds one image's file name, size, last-modified text, resolution and path.
 */
package app.duplicates

data class ImageInfo(
    val fileName: String,
    val size: Long,
    val lastModified: String,
    val resolution: Pair<Int, Int>,
    val path: String
)
