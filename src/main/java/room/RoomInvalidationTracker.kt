package room

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Tracks which tables of [database] changed, through the modification log table, and tells the
 * clients in [observerMap]. [pendingRefresh] is set when a refresh is due.
 */
class RoomInvalidationTracker(@JvmField val database: TrackedDatabase) {
    @JvmField
    val pendingRefresh = AtomicBoolean(false)

    @JvmField
    val observerMap: MutableMap<Any, RoomInvalidationClient> = LinkedHashMap()

    /** Clears the invalidated flags; compiled on the first refresh. */
    @JvmField
    var cleanupStatement: SupportSQLiteStatement? = null

    /** True once the database is open; prepares the cleanup statement on the first call. */
    fun ensureInitialized(): Boolean {
        if (!database.isOpen()) return false
        if (cleanupStatement == null) {
            cleanupStatement = database.openHelper.writableDatabase
                .compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
        }
        return true
    }

    /** The database a tracker reads, with the lock that keeps it open during a refresh. */
    class TrackedDatabase(private val room: RoomDatabase) {
        val openHelper: SupportSQLiteOpenHelper get() = room.openHelper

        @JvmField
        val readWriteLock = ReentrantReadWriteLock()

        /** Asks Room, which does not open the database to answer. */
        fun isOpen(): Boolean = room.isOpen

        fun query(query: SupportSQLiteQuery, cancellationSignal: android.os.CancellationSignal?) =
            openHelper.writableDatabase.query(query, cancellationSignal)
    }
}
