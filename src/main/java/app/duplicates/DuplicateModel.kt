/*
 * Describes one row of Room's duplicates_table, keyed by hash. Room skips the File field, so it
 * uses the annotated row constructor, which rebuilds file from path.
 */
package app.duplicates

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.File

@Entity(tableName = "duplicates_table")
data class DuplicateModel(
    @PrimaryKey
    val hash: String,
    val path: String,
    @Ignore
    val file: File,
    val size: Long,
    val isChecked: Boolean,
    val miliseconds: Long,
    val isCureentSelected: Boolean
) {
    /**
     * Builds a new entry with isChecked and isCureentSelected both false.
     */
    @Ignore
    constructor(hash: String, path: String, file: File,size: Long,miliseconds: Long): this(hash,path,file,size,false,miliseconds,false)

    /**
     * The row form Room reads and writes; file is rebuilt from path.
     */
    constructor(hash: String, path: String, size: Long, isChecked: Boolean, miliseconds: Long, isCureentSelected: Boolean) :
        this(hash, path, File(path), size, isChecked, miliseconds, isCureentSelected)
}
