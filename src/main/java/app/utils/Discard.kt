package app.utils

import okio.Buffer
import okio.Source
import java.io.IOException
import java.util.concurrent.TimeUnit

/** Reads what is left of a source, so a connection can be reused. */
object Discard {
    /**
     * Reads [source] to its end within [timeout] (in [unit], 100 by default). True when the end
     * was reached in time; false on a timeout or an I/O error.
     */
    @JvmStatic
    @JvmOverloads
    fun withTimeout(source: Source, unit: TimeUnit, timeout: Long = 100): Boolean {
        val deadline = System.nanoTime() + unit.toNanos(timeout)
        val sourceTimeout = source.timeout()
        val hadDeadline = sourceTimeout.hasDeadline()
        val originalDeadline = if (hadDeadline) sourceTimeout.deadlineNanoTime() else 0L
        sourceTimeout.deadlineNanoTime(if (hadDeadline && originalDeadline - deadline < 0) originalDeadline else deadline)
        return try {
            val buffer = Buffer()
            while (source.read(buffer, 8192L) != -1L) {
                buffer.clear()
                if (System.nanoTime() > deadline) return false
            }
            true
        } catch (e: IOException) {
            false
        } finally {
            if (hadDeadline) sourceTimeout.deadlineNanoTime(originalDeadline) else sourceTimeout.clearDeadline()
        }
    }
}
