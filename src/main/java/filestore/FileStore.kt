package filestore

import android.content.Context
import java.io.File

/** The folder where crash-reporting files of the app are kept. */
class FileStore(context: Context) {
    @JvmField
    val filesDir: File = File(context.filesDir, ".com.google.firebase.crashlytics.files.v2").apply { mkdirs() }
}
