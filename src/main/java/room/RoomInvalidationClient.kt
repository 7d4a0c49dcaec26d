package room

/** Told which tables (by id) changed since the last refresh. */
interface RoomInvalidationClient {
    fun onTablesInvalidated(tableIds: Set<Int>)
}
