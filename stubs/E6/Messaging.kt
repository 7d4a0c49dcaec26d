// Stand-in for minified Firebase messaging types (the app's minified names; the served firebase-messaging has no such classes): i_2 is a
// service that finishes the task of a delivered intent, l_2 the deduplicator of token requests.
package E6

import android.content.Intent

interface i_2 {
    fun a(intent: Intent)
}

class l_2 {
    @JvmField
    val b = androidx.collection.ArrayMap<String, Any?>()
}
