package common

import collections.IntSet
import concurrent.TaskNode
import concurrent.TaskQueue

object AdUtils {
    /** [ids] with each id once, in first-seen order. */
    @JvmStatic
    fun distinctIds(ids: IntSet): IntSet {
        val result = IntSet()
        for (id in ids.values.distinct()) result.add(id)
        return result
    }

    /** Logs a task runner event at FINE. */
    @JvmStatic
    fun logTask(node: TaskNode, queue: TaskQueue, message: String) {
        TaskQueue.logger.fine("${queue.name} ${String.format("%-22s", message)}: ${node.name}")
    }

    /** [nanos] as a right-aligned duration in s, ms or µs. */
    @JvmStatic
    fun formatDuration(nanos: Long): String {
        val text = when {
            nanos <= -999_500_000 -> "${(nanos - 500_000_000) / 1_000_000_000} s "
            nanos <= -999_500 -> "${(nanos - 500_000) / 1_000_000} ms"
            nanos <= 0 -> "${(nanos - 500) / 1_000} µs"
            nanos < 999_500 -> "${(nanos + 500) / 1_000} µs"
            nanos < 999_500_000 -> "${(nanos + 500_000) / 1_000_000} ms"
            else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
        }
        return String.format("%6s", text)
    }
}
