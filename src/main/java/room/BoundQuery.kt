package room

import androidx.room.RoomSQLiteQuery

/** Pooled Room queries with bound arguments. */
object BoundQuery {
    /** A query for [sql] with room for [argCount] arguments; release() gives it back. */
    @JvmStatic
    fun acquire(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
