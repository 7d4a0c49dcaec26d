/*
 * Plain value holding a file's id, size, name, path and milliseconds.
 */
package app.duplicates

data class ImageGroup(
    val id: Long=0L,
    val size:Long=0L,
    val displayName:String?="",
    val path:String,
    val miliseconds : Long

)
