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
     * Both selection flags start as false.
     */
    constructor(hash: String, path: String, file: File,size: Long,miliseconds: Long): this(hash,path,file,size,false,miliseconds,false)
}
