package H2

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Shared statements of the duplicate DAO (ImageGroupDao); kind picks the statement: 21 clears the
 * runtime hashes, 24 image_groupss, 25 hashes_table, 27 deletes the image_groupss rows of one hash.
 * ImageGroupDao also builds kinds 22, 23 and 26, which none of its methods runs.
 */
class h_2(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = when (kind) {
        21 -> "DELETE FROM runtime_duplicates_table"
        24 -> "DELETE FROM image_groupss"
        25 -> "DELETE FROM hashes_table"
        27 -> "DELETE FROM image_groupss WHERE hash = ?"
        else -> throw IllegalStateException("No statement of kind $kind")
    }
}
