package f6

import android.util.Log
import filestore.FileStore
import java.io.File
import java.io.IOException

/** Writes the crash-reporting user metadata of a session into the file store. */
class g_2(private val fileStore: FileStore) {
    /** Writes [value] as the session's internal keys, or as its custom keys. */
    fun a(sessionId: String, value: String?, isInternal: Boolean) {
        val file = File(File(fileStore.filesDir, sessionId), if (isInternal) "internal-keys" else "keys")
        try {
            file.parentFile?.mkdirs()
            file.writeText(value ?: "")
        } catch (e: IOException) {
            Log.w("FirebaseCrashlytics", "Error serializing key/value metadata.", e)
        }
    }
}
