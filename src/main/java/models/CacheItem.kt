package models

import java.io.File

/**
 * A WhatsApp media file that the cleaner's scan found: the file itself (lists of items also read
 * as lists of files), its size when it was found, and whether it is selected for cleaning. The
 * selection is one flag, read as isChecked, selected or isSelected.
 */
class CacheItem(path: String, val size: Long) : File(path) {
    var isChecked: Boolean = false

    var isSelected: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }

    val selected: Boolean
        get() = isChecked

    val file: File
        get() = this
}
