// Stand-in for minified Firebase Remote Config internals (the app's minified names; the served firebase-config has no such classes): i_2 the fetch handler,
// l_2 the metadata client, c_2 the cache client, e_2 a config container, n_2 the real-time HTTP
// client. Only the members the app's merged callback uses.
package I6

import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date

/** The metadata client: its preferences (a), their lock (b), and the real-time backoff (d). */
open class l_2(@JvmField val a: SharedPreferences, @JvmField val b: Any) {
    var backoffRetries: Int = 0
    var backoffEnd: Date = f

    fun d(retries: Int, backoffEnd: Date) {
        synchronized(b) {
            backoffRetries = retries
            this.backoffEnd = backoffEnd
        }
    }

    companion object {
        /** No backoff: the real-time connection may be opened now. */
        @JvmField
        val f: Date = Date(-1L)
    }
}

abstract class i_2(@JvmField val h: l_2) {
    /** Fetches when the cached values have expired; [task] is the cached container's task. */
    abstract fun b(task: Task<Any?>, minimumFetchIntervalSeconds: Long, customHeaders: HashMap<*, *>): Any?
}

class e_2

class c_2 {
    @JvmField
    var c: Task<*>? = null
}

abstract class n_2(@JvmField val o: l_2, @JvmField val n: Clock) {
    @JvmField
    var b: Boolean = false

    @JvmField
    var c: Int = 0

    fun interface Clock {
        fun currentTimeMillis(): Long
    }

    interface StreamHandler {
        fun g()
    }

    /** A handler that reads the config updates the open connection streams. */
    abstract fun j(connection: HttpURLConnection): StreamHandler

    /** Reports the server error to the listeners. */
    abstract fun g(error: FirebaseRemoteConfigException)

    /** Opens the connection again once the backoff allows it. */
    abstract fun h()

    /** Backs off further after a failed connection at [now]. */
    abstract fun k(now: Date)

    companion object {
        @JvmStatic
        fun b(connection: HttpURLConnection?) {
            connection?.disconnect()
            try {
                connection?.inputStream?.close()
            } catch (ignored: Exception) {
            }
        }

        /** Whether a connection that ended with [code] is worth opening again. */
        @JvmStatic
        fun d(code: Int): Boolean = code == 408 || code == 429 || code == 502 || code == 503 || code == 504

        @JvmStatic
        fun f(stream: InputStream?): String? = try {
            stream?.bufferedReader()?.use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }
}
