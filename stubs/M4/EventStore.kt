// Stand-in for minified Firebase datatransport types (the app's minified names; the served datatransport libraries have no such classes): g_2 is a function run on
// the event database, i_2 the SQLite event store, h_2 one name/value metadata pair, b_2 a
// persisted event.
package M4

import android.database.sqlite.SQLiteDatabase

interface g_2 {
    fun apply(o: Any?): Any?
}

abstract class i_2(@JvmField val f: Config) {
    /** The store's settings; b is the most events loaded at once. */
    class Config(@JvmField val b: Int)

    /** The writable event database. */
    abstract fun a(): SQLiteDatabase

    /** Loads at most [limit] events of [context]. */
    abstract fun e(database: SQLiteDatabase, context: F4.j, limit: Int): MutableList<Any?>

    /** Records [count] events dropped for [reason] under [key]. */
    abstract fun f(count: Long, reason: I4.c_2, key: String)

    companion object {
        /** The ids as an SQL list, e.g. "(4,9)". */
        @JvmStatic
        fun h(ids: Iterable<*>): String = ids.joinToString(",", "(", ")")
    }
}

class h_2(@JvmField val a: String?, @JvmField val b: String?)

class b_2(@JvmField val a: Long, @JvmField val b: F4.j, @JvmField val c: Event) {
    /** An event's payload with its metadata; c() starts a copy to add metadata to. */
    class Event(@JvmField val metadata: Map<String?, String?>) {
        fun c(): Builder = Builder(metadata)
    }

    class Builder(metadata: Map<String?, String?>) {
        private val metadata = LinkedHashMap(metadata)

        fun a(name: String?, value: String?): Builder {
            metadata[name] = value
            return this
        }

        fun b(): Event = Event(metadata)
    }
}
