/*
 * Room entity for table image_groupss, one row per stored path, with its hash, size, two check
 * flags and a millisecond value.
 */
package app.duplicates

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "image_groupss")
data class DuplicateDBModel(
    @PrimaryKey(autoGenerate = true)
    val id : Long,
    val hash : String,
    val path : String,
    val size : Long,
    val isChecked : Boolean,
    val miliseconds : Long,
    @ColumnInfo(name = "isCureentSelected")
    val isCurrentSelected : Boolean
) {
    /**
     * isCurrentSelected is stored in column isCureentSelected, and toString prints that column
     * name.
     */
    override fun toString(): String =
        "DuplicateDBModel(id=$id, hash=$hash, path=$path, size=$size, isChecked=$isChecked, " +
            "miliseconds=$miliseconds, isCureentSelected=$isCurrentSelected)"
}
