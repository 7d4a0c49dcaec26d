package app.duplicates

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity(tableName = "hashes_table", foreignKeys = [ForeignKey(
    entity = DuplicateModel::class,
    parentColumns = ["hash"],
    childColumns = ["hash"],
    onDelete = ForeignKey.CASCADE
)],
    indices = [
        Index(value = ["hash"])
    ])
data class HshesForDuplicateModel(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(defaultValue = "")
    val hash: String,
    val path: String,
    val size: Long,
    val miliseconds: Long
) {
    /**
     * Sets miliseconds to the current time.
     */
    @Ignore
    constructor(
        hash: String, path: String, id: Long, size: Long): this (id,hash,path,size,
        Calendar.getInstance().timeInMillis)

}
