package reports

import java.io.File

/** The folders of stored crash reports. */
class ReportPersistence(root: File) {
    @JvmField
    val reportStore = ReportStore(root)

    class ReportStore(root: File) {
        @JvmField val reportsDir = File(root, "reports").apply { mkdirs() }
        @JvmField val priorityReportsDir = File(root, "priority-reports").apply { mkdirs() }
        @JvmField val nativeReportsDir = File(root, "native-reports").apply { mkdirs() }
    }

    companion object {
        @JvmStatic
        fun deleteAll(files: List<File>) {
            for (file in files) file.delete()
        }
    }
}

object ReportFileStore {
    /** The files of a listing, or an empty list when the listing failed. */
    @JvmStatic
    fun listOrEmpty(files: Array<File>?): List<File> = files?.toList() ?: emptyList()
}
