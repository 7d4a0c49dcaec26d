/*
 * A bound Android service that walks shared storage to find junk: log and temp files or folders
 * anywhere under storageRoot, and cache files under Android/data. startScan runs on the IO
 * dispatcher, clears the two path lists, calls getJunkSize and then getCacheDirSize, and finally
 * notifies scanListener on the main thread. getJunkSize hands folders named log, logs or temp to
 * getDirectorySize. The path lists and cacheSize are shared state filled by these walks, so they
 * are complete only once scanListener fires. The service stops itself when clients unbind and is
 * not restarted by the system.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.services

import kotlinx.coroutines.Job

import android.app.Service
import android.content.Intent
import android.os.IBinder

import java.io.File
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import zenbebex.JunkBinder

class JunkCleanService : Service() {

    /**
     * Root of the getJunkSize walk; getCacheDirSize starts from its Android/data child.
     */
    val storageRoot = File("storage/emulated/0/")

    var isCleaning = false

    var cleanedSize: Long = 0

    var cleanJob: Job? = null
    var scanJob: Job? = null

    var binder: JunkBinder? = JunkBinder(this)

    /**
     * Absolute paths filled by getJunkSize and getDirectorySize; cleared at the start of each
     * scan.
     */
    val logAndTempFiles = ArrayList<String>()
    /**
     * Absolute paths of the files getCacheDirSize counted; cleared at the start of each scan.
     */
    val cacheFilePaths = ArrayList<String>()

    /** Told on the main thread when startScan has sized the caches, logs and temp files. */
    var scanListener: (() -> Unit)? = null

    /** The bytes under Android/data that startScan counted as cache. */
    var cacheSize: Long = 0

    /**
     * On the IO dispatcher: collects the log and temp files under storageRoot into
     * logAndTempFiles and the cache files under Android/data into cacheFilePaths, then tells
     * scanListener.
     */
    fun startScan() {
        val previousScan = scanJob
        previousScan?.cancel(null)
        scanJob = CoroutineScope(Dispatchers.IO).launch {
            // Cancelling only requests a stop, so the new coroutine waits for the old one before
            // clearing the lists, and two walks never fill them at once.
            previousScan?.join()
            logAndTempFiles.clear()
            cacheFilePaths.clear()
            // The junk total returned here is not stored; only the paths it adds to
            // logAndTempFiles are kept.
            getJunkSize(storageRoot)
            cacheSize = getCacheDirSize(File(storageRoot, "Android/data"))
            withContext(Dispatchers.Main) { scanListener?.invoke() }
        }
    }

    /**
     * Recursively sums sizes under file. Files ending in .log or .temp are counted, folders named
     * logs, temp or log in any case are summed whole, and other folders are recursed into. A
     * missing or unlistable path gives 0, and an exception part way through is printed and the
     * partial total is returned.
     */
    fun getJunkSize(file: File): Long {
        var junkSize: Long = 0
        if (!file.exists()) {
            return 0
        }
        try {
            var androidDataDirFiles = file.listFiles() ?: return 0
            run {
                var i = 0
                val length = androidDataDirFiles.size
                while (i < length) {
                    val androidDataFile = androidDataDirFiles[i]
                    val androidDataDirPath = androidDataFile.absolutePath
                    // Example: /x/com.a/cache splits to the first piece /x/com.a, and because the
                    // path contains "/cache" the entry is skipped; a path without "/cache" is not
                    // split and passes on.
                    val cacheSplitPath = androidDataDirPath.split("/cache")
                        .toTypedArray() //run as split by "/cache"
                    val userCachePath = cacheSplitPath[0]
                    if (androidDataDirPath.contains("/cache")
                        && androidDataFile.absolutePath.contains(userCachePath)
                    ) {
                        // i must be advanced before continue, or the while loop would keep
                        // revisiting the same entry.
                        i++
                        continue
                    }
                    if (androidDataFile.isFile) {
                        // This suffix test is case-sensitive, unlike the folder-name tests below,
                        // which lowercase the name first.
                        if (androidDataFile.absoluteFile.name.endsWith(".log")
                            || androidDataFile.absoluteFile.name.endsWith(
                                ".temp"
                            )
                        ) {
                            junkSize += androidDataFile.length()
                            logAndTempFiles.add(androidDataFile.absolutePath)
                        }
                    } else if (androidDataFile.absoluteFile.name.lowercase(Locale.getDefault()) == "logs") {
                        junkSize += getDirectorySize(androidDataFile)
                    } else if (androidDataFile.absoluteFile.name.lowercase(Locale.getDefault()) == "temp") {
                        junkSize += getDirectorySize(androidDataFile)
                    } else if (androidDataFile.absoluteFile.name.lowercase(Locale.getDefault()) == "log") {
                        junkSize += getDirectorySize(androidDataFile)
                    } else {
                        junkSize += getJunkSize(androidDataFile)
                    }
                    i++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return junkSize
    }

    /**
     * Adds up every regular file under dir at any depth and records each file's path in
     * logAndTempFiles, whatever its name; it returns 0 when dir cannot be listed.
     */
    fun getDirectorySize(dir: File): Long {
        var size: Long = 0
        val files = dir.listFiles()
        if (files != null) {
            for (file in files) {
                if (file.isFile) {
                    size += file.length()
                    logAndTempFiles.add(file.absolutePath)
                } else {
                    size += getDirectorySize(file)
                }
            }
        }
        return size
    }


    /**
     * Sums file sizes under dir, recursing into subfolders, and records each counted file. At
     * every level it skips any entry whose name contains "obb" or "files":
     * Android/data/com.a/files is left out, while Android/data/com.a/cache/x.tmp is counted. A
     * missing or unlistable dir gives 0.
     */
    fun getCacheDirSize(dir: File): Long {
        var sizeDir: Long = 0

        var listFiles: Array<out File?>? = null
        if (dir.exists()) {
            listFiles = dir.listFiles()
            if (listFiles != null) {
                val length = listFiles.size
                for (i in 0..<length) {
                    if (listFiles[i] != null && !listFiles[i]!!.name.contains("obb")
                        && !listFiles[i]!!.name.contains("files")
                    ) {
                        if (listFiles[i]!!.isDirectory) {
                            sizeDir += getCacheDirSize(listFiles[i]!!)
                        } else {
                            sizeDir += listFiles[i]!!.length()
                            cacheFilePaths.add(listFiles[i]!!.absolutePath)
                        }
                    }
                }
            }
        }
        return sizeDir
    }

    //region Service
    override fun onBind(intent: Intent): IBinder? {
        // After onDestroy this is null.
        return binder
    }

    override fun onDestroy() {
        // Cancelling the scan keeps its final main-thread step from calling scanListener after the
        // service is destroyed.
        scanJob?.cancel(null)
        scanJob = null
        binder = null
        cleanJob = null
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent): Boolean {
        // The service lives only while bound: once all clients have unbound, it stops itself.
        stopSelf()
        return super.onUnbind(intent)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        // A start request does nothing here, and START_NOT_STICKY tells the system not to recreate
        // the service after killing it.
        return Service.START_NOT_STICKY
    }

    //endregion
}
