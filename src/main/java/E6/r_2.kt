package E6

import app.duplicates.ImageGroupDao
import f6.d_2
import f6.g_2
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * A keys map of the crash-reporting user metadata [e] (ImageGroupDao, viewType 2). [c] holds the
 * map, marked once it changed; [d] holds the write task while one is queued.
 */
class r_2(@JvmField val e: ImageGroupDao, @JvmField val isInternal: Boolean) {
    @JvmField
    val c = AtomicMarkableReference(d_2(), false)

    @JvmField
    val d = AtomicReference<Runnable?>(null)

    /** The queued write task: writes the map if it changed since the last write. */
    fun a() {
        d.set(null)
        val value = synchronized(this) {
            if (!c.isMarked) {
                return
            }
            val map = c.reference
            c.set(map, false)
            map.a
        }
        (e.db as g_2).a(e.prefsName as String, value, isInternal)
    }
}
