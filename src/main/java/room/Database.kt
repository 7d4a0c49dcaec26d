package room

typealias Database = androidx.room.RoomDatabase
