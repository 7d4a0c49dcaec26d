package app.duplicates

import java.io.File

class FileItem(
    val hash: String,
    var selected: Boolean,
    val type: Int,
    val size: Long,
    val status: Int,
    val priority: Int,
    val file: File?,
    val modified: Long,
    val uri: String?,
    var isChecked: Boolean
) {
    /**
     * Items built here have status 3, which IntroPagerAdapter skips when paging images.
     */
    constructor(hash: String, type: Int): this(hash,false,type,0L,3,-5,
        null,0L,null,true)
}
