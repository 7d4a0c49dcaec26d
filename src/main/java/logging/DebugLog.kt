/*
 * Its debug call does nothing, and warnings go to Logcat under the tag LOTTIE.
 */
package logging

import android.util.Log

object DebugLog {
    @JvmStatic
    fun debug() {
    }

    @JvmStatic
    fun warning(message: String) {
        Log.w("LOTTIE", message)
    }
}
