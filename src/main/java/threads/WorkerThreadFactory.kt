/*
 * Names each thread after the factory's name plus a counter that starts at 1. Each thread is
 * marked as a daemon, so it does not keep the JVM alive.
 */
package threads

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Makes named background threads: "<name>-1", "<name>-2", ... */
class WorkerThreadFactory(private val name: String) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "$name-${count.incrementAndGet()}").apply { isDaemon = true }
}
