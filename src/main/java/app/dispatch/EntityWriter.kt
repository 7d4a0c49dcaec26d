/*
 * Supplies Room's insert SQL and the parameter binding for WorkManager's Preference and WorkTag
 * rows, choosing both by kind. Kind 1 means Preference, and any other kind means WorkTag.
 */
package app.dispatch

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.Preference
import androidx.work.impl.model.WorkTag

/** Inserts WorkManager rows: kind 1 Preference entries, kind 3 WorkTag entries. */
class EntityWriter(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any>(database) {
    /**
     * A Preference insert replaces a conflicting row with the same key, while a conflicting
     * WorkTag insert is skipped.
     */
    override fun createQuery(): String = when (kind) {
        1 -> "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"
        else -> "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            1 -> {
                val preference = entity as Preference
                statement.bindString(1, preference.key)
                val value = preference.value
                // A null long value is stored as SQL NULL rather than zero.
                if (value == null) statement.bindNull(2) else statement.bindLong(2, value)
            }
            else -> {
                // An entity of the wrong class for kind throws ClassCastException.
                val tag = entity as WorkTag
                statement.bindString(1, tag.tag)
                statement.bindString(2, tag.workSpecId)
            }
        }
    }
}

/** WorkManager's preference-row inserter. */
typealias PreferenceInserter = EntityWriter

/** A WorkManager preference row (key and long value). */
typealias PreferenceEntry = Preference
