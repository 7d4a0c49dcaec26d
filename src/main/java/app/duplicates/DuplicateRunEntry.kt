/*
 * Room entity for table runtime_duplicates_table holding a hash, path, size and millisecond value;
 * an id of 0 on insert lets Room generate the key.
 */
package app.duplicates

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "runtime_duplicates_table")
data class DuplicateRunEntry(
    @PrimaryKey(autoGenerate = true)
    val id :Long,
    val hash:String,
    val path:String,
    val size:Long,
    val miliseconds :Long
) {
    override fun toString(): String =
        "RunTimeDuplicartes(id=$id, hash=$hash, path=$path, size=$size, miliseconds=$miliseconds)"
}
