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

    // The adapters' names for the same values: a row's type is its status (3 for a group header),
    // a header's count is its type, a file's path is its uri, and isSelectable is the selection
    // mode that isChecked marks.
    val itemType: Int get() = status
    val count: Int get() = type
    val path: String? get() = uri
    val isSelectable: Boolean get() = isChecked
}
