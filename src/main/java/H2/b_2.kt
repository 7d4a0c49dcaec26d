/*
 * Room insertion adapter whose SQL and parameter binding are both chosen by kind. Kind 7 writes
 * image_groupss rows from DuplicateDBModel, kind 8 writes duplicates_table rows from
 * DuplicateModel, and any other kind writes hashes_table rows from HshesForDuplicateModel.
 * createQuery and bind must agree: the n-th placeholder receives the n-th bound value, so a column
 * added to one needs a matching bind at the same position.
 */
package H2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.duplicates.DuplicateDBModel
import app.duplicates.DuplicateModel
import app.duplicates.HshesForDuplicateModel

/**
 * Insertion adapters of the duplicate DAO (ImageGroupDao); kind picks the table: 7 image_groupss,
 * 8 duplicates_table (a hash's parent row, kept if it exists), 9 hashes_table.
 */
class b_2(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any>(database) {

    override fun createQuery(): String = when (kind) {
        // nullif(?, 0) stores NULL instead of an id of 0, so a new row need not carry an id; a row
        // with a nonzero id replaces any row it conflicts with.
        7 -> "INSERT OR REPLACE INTO `image_groupss` (`id`,`hash`,`path`,`size`,`isChecked`,`miliseconds`,`isCureentSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        // OR IGNORE keeps the row already there when the insert conflicts, so inserting the same
        // parent again changes nothing.
        8 -> "INSERT OR IGNORE INTO `duplicates_table` (`hash`,`path`,`size`,`isChecked`,`miliseconds`,`isCureentSelected`) VALUES (?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `hashes_table` (`id`,`hash`,`path`,`size`,`miliseconds`) VALUES (nullif(?, 0),?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            7 -> {
                // An entity of a type other than the one the kind expects fails here with
                // ClassCastException.
                val row = entity as DuplicateDBModel
                statement.bindLong(1, row.id)
                statement.bindString(2, row.hash)
                statement.bindString(3, row.path)
                statement.bindLong(4, row.size)
                // Booleans are stored as 1 and 0.
                statement.bindLong(5, if (row.isChecked) 1L else 0L)
                statement.bindLong(6, row.miliseconds)
                statement.bindLong(7, if (row.isCurrentSelected) 1L else 0L)
            }
            8 -> {
                val row = entity as DuplicateModel
                statement.bindString(1, row.hash)
                statement.bindString(2, row.path)
                statement.bindLong(3, row.size)
                statement.bindLong(4, if (row.isChecked) 1L else 0L)
                statement.bindLong(5, row.miliseconds)
                statement.bindLong(6, if (row.isCureentSelected) 1L else 0L)
            }
            else -> {
                val row = entity as HshesForDuplicateModel
                statement.bindLong(1, row.id)
                statement.bindString(2, row.hash)
                statement.bindString(3, row.path)
                statement.bindLong(4, row.size)
                statement.bindLong(5, row.miliseconds)
            }
        }
    }
}
