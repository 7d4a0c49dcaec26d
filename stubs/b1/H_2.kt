// Stand-in for a minified executor of an ad SDK (the SDK is an ad network's client, which this host can't reach): runs each task on
// a new background thread; [kind] names the pool it stands for.
package b1

import java.util.concurrent.Executor

class H_2(@JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        Thread(command, "ad-executor-$kind").start()
    }
}
