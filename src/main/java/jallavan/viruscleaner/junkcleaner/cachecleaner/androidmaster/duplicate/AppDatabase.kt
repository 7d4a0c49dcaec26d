package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.duplicates.DuplicateDBModel
import app.duplicates.DuplicateModel
import app.duplicates.DuplicateRunEntry
import app.duplicates.HshesForDuplicateModel
import app.duplicates.ImageGroupDao

/**
 * The duplicate-photo database: image_groupss holds the current duplicate groups, hashes_table
 * the hash of every scanned image (each hash with its row in duplicates_table), and
 * runtime_duplicates_table the hashes waiting to be grouped. One ImageGroupDao serves all callers.
 */
@Database(
    entities = [DuplicateDBModel::class, HshesForDuplicateModel::class, DuplicateModel::class, DuplicateRunEntry::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    private val groupDao by lazy { ImageGroupDao(this as AppDatabase_Impl) }

    fun imageGroupDao(): ImageGroupDao = groupDao

    fun duplicateDao(): ImageGroupDao = groupDao

    fun dao(): ImageGroupDao = groupDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "duplicate_database")
                    .build().also { instance = it }
            }
    }
}
