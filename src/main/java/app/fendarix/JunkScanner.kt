/*
 * Estimates reclaimable storage by walking shared storage on a background coroutine that the
 * constructor starts, adding bytes to per-category counters. On releases before Android 11 it also
 * sums log and temp files, per-app cache folders, the rest of the Android folder and folders
 * listed in a bundled residual JSON asset. On every release it sorts top-level files, and nested
 * ones through scanFiles, into APK, large-media and download sums. After all file work is done it
 * switches to the main thread, saves the grand total in preferences and may pass a stored size to
 * the ad listener, then its completion handler hands the job's result to an ActionCallback.
 */
package app.fendarix

import ads2.ActionCallback
import app.helpers.adListener
import app.prefs.PrefsManager
import app.review.ReviewCallback
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.LifecycleCoroutineScope
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity

/**
 * Creating the object starts the scan at once. The scan reads activity for the package manager,
 * the residual asset and preferences, and activity is a var, so a change made before the coroutine
 * reads it takes effect.
 */
class JunkScanner(scope: LifecycleCoroutineScope, var activity: MainActivity?, private val callback: ReviewCallback) {

    /**
     * Bytes in the Android folder outside the per-app cache folders already counted; copied from
     * androidDirSize at the end of the pre-Android 11 branch and left at 0 on later releases.
     */
    private var androidSize = 0L
    private var androidDirSize = 0L
    /**
     * Copy of downloadSize taken after the root walk; this copy, not downloadSize, goes into the
     * final total.
     */
    private var downloadTotal = 0L
    /**
     * Running sum of root log and temp bytes plus per-app cache folders; it is reset to 0 at the
     * start of the pre-Android 11 branch and its final value is copied into appCacheTotal.
     */
    private var appCacheSize = 0L
    private var appCacheTotal = 0L
    private var downloadSize = 0L
    /**
     * Bytes under the residual paths from the asset that exist on disk; only filled before Android
     * 11.
     */
    private var residualSize = 0L
    /**
     * Only .apk files whose path does not contain the Download segment are added here.
     */
    private var apkSize = 0L
    private var mediaSize = 0L


    /**
     * With no leading slash, this path resolves against the process working directory; the
     * substring checks below also leave out the slash, so they match either way.
     */
    val rootDir: File = File("storage/emulated/0/")

    /** The running scan; cleared when it completes. */
    var scanJob: Job? = null

    companion object {

        /**
         * Adds up every regular file below the directory at any depth; a plain file or an
         * unreadable folder gives 0 because listFiles returns null for them.
         */
        private fun sizeOf(file: File): Long {
            var size: Long = 0
            val files = file.listFiles()
            if (files != null) {
                for (f in files) {
                    size += if (f.isFile) {
                        f.length()
                    } else {
                        sizeOf(f)
                    }
                }
            }
            return size
        }

        /**
         * Counts only .log and .temp files and whole folders named logs, temp or log in any letter
         * case; other folders are searched again with the same filters. Any exception ends the
         * walk and returns the sum reached so far.
         */
        private fun cacheSize(file: File): Long {
            var size: Long = 0
            if (!file.exists()) return size

            try {
                val files = file.listFiles()
                if (files != null) {
                    for (f in files) {
                        val path = f.absolutePath

                        // The first piece is the text before the first "/cache", which is always a
                        // prefix of the path, so the test below holds whenever the path contains
                        // "/cache"; such entries, ".../cached" among them, are skipped along with
                        // everything beneath them.
                        val mCacheDir = path.split("/cache").toTypedArray()
                        if (path.contains("/cache") && f.absolutePath.contains(mCacheDir[0])) {
                            continue
                        }
                        // Plain files only count when they are log or temp files
                        if (f.isFile && !f.absoluteFile.name.toString()
                                .endsWith(".log") && !f.absoluteFile.name.toString()
                                .endsWith(".temp")
                        ) {
                            continue
                        }
                        size += if (f.isFile
                        ) {
                            f.length()
                        } else {
                            // Example: a folder named "Logs" is summed whole by sizeOf, non-log
                            // files included, while a folder named "data" is searched again with
                            // the log and temp filters.
                            if (f.absoluteFile.name.toString()
                                    .lowercase() == "logs" || f.absoluteFile.name.toString()
                                    .lowercase() == "temp" || f.absoluteFile.name.toString()
                                    .lowercase() == "log"
                            ) {
                                sizeOf(f)
                            } else {
                                cacheSize(f)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return size
        }

        /**
         * Works like sizeOf but skips any entry, file or folder, named exactly ".Statuses" at any
         * depth, together with its contents.
         */
        private fun sizeExcludingStatuses(file: File): Long {
            var size: Long = 0

            val files = file.listFiles()
            if (files != null) {
                for (f in files) {
                    if (f.absoluteFile.name == ".Statuses") {
                        continue
                    }

                    size += if (f.isFile) {
                        f.length()
                    } else {
                        sizeExcludingStatuses(f)
                    }
                }
            }

            return size
        }

        /**
         * Skips children whose names contain "obb" or "files" anywhere, at every level, so a name
         * such as "profiles" is skipped as well. A folder that does not exist gives 0, and each
         * visited folder name is printed to standard output.
         */
        private fun folderSize(directory: File): Long {
            var length: Long = 0

            println("Folder: ${directory.name}")
            if (directory.exists()) {
                val files = directory.listFiles()
                if (files != null) {
                    for (i in files.indices) {

                        if (files[i].name.contains("obb") || files[i].name.contains("files")) {
                            continue
                        }
                        length += if (files[i].isDirectory) {
                            folderSize(directory = files[i])
                        } else {
                            files[i].length()
                        }
                    }
                }
            }
            return length
        }

        /**
         * Loads the asset into a buffer sized by available(), fills it with one read and decodes
         * it as UTF-8. An IOException makes this return null, which the caller's !! turns into an
         * exception that its catch absorbs; a null activity throws from here to the same catch.
         */
        private fun readResidualJson(scanner: JunkScanner): String? {

            var json: String? = null
            try {
                val inputStream: InputStream = scanner.activity!!.assets.open("residualjunk.json")
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                json = String(buffer, Charset.forName("UTF-8"))
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            return json

        }
    }


    init {
        // All scanning runs on Dispatchers.IO in the given lifecycle scope; the launched Job is
        // kept in scanJob and gets the completion handler at the end.
        scope.launch(Dispatchers.IO) {


            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                var packages: List<ApplicationInfo?> = ArrayList<ApplicationInfo>()
                appCacheSize = 0
                val context = activity
                if (context != null) {
                    // If the package query throws, packages stays the empty list made above.
                    try {
                        packages =
                            context.packageManager?.getInstalledApplications(PackageManager.GET_META_DATA)!!
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    run {
                        var doneToAndroid = false
                        val countedCacheDirs = HashSet<String>()
                        // The root log/temp scan sits inside this loop and runs only on the first
                        // pass, so with no installed packages listed both the root scan and the
                        // per-app cache sums are skipped.
                        for (packageInfo in packages) {
                            try {
                                if (!doneToAndroid) {
                                    val cache = rootDir
                                    try {
                                        var size: Long = 0
                                        if (cache.exists() && cache.isDirectory) {
                                            val cacheDir = cache.listFiles()
                                            if (cacheDir != null) {
                                                for (timeA in cacheDir) {
                                                    // Each root entry outside the Android folder adds
                                                    // its .log or .temp file size, the whole size of a
                                                    // logs/temp/log folder, or the filtered size of any
                                                    // other folder. Example: a root "MyApp" holding
                                                    // log/a.txt (3 KB), b.log (1 KB) and c.jpg adds 4
                                                    // KB.
                                                    if (!timeA.absoluteFile.toString().contains("storage/emulated/0/Android")) {
                                                        if (timeA.isFile) {
                                                            if (timeA.absoluteFile.name.toString()
                                                                    .endsWith(".log") || timeA.absoluteFile.name.toString()
                                                                    .endsWith(".temp")
                                                            ) {
                                                                size += timeA.length()
                                                            }
                                                        } else if (timeA.absoluteFile.name.toString()
                                                                .lowercase(Locale.getDefault()) == "logs") {
                                                            size += sizeOf(timeA)
                                                        } else if (timeA.absoluteFile.name.toString()
                                                                .lowercase(Locale.getDefault()) == "temp") {
                                                            size += sizeOf(timeA)
                                                        } else if (timeA.absoluteFile.name.toString()
                                                                .lowercase(Locale.getDefault()) == "log") {
                                                            size += sizeOf(timeA)
                                                        } else {
                                                            size += cacheSize(timeA)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        appCacheSize += size
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    doneToAndroid = true
                                }
                                // Inside the pre-Android 11 branch this test always passes,
                                // because R is the release right after Q.
                                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) {
                                    // The cache folder of each listed package under Android/data
                                    // is counted here and its path recorded, so the walk of the
                                    // Android tree below does not count it a second time.
                                    val appCacheDir = File("storage/emulated/0/Android/data/" + packageInfo!!.packageName + "/cache")
                                    appCacheSize += folderSize(appCacheDir)
                                    countedCacheDirs.add(appCacheDir.absolutePath)
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        appCacheTotal = appCacheSize
                        run {
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                                var totalFileSize: Long = 0
                                val directoryPath = "storage/emulated/0/Android"
                                val directory = File(directoryPath)
                                if (directory.exists()) {
                                    if (!directory.isDirectory) {
                                        totalFileSize += directory.length()
                                    } else {
                                        val queue = LinkedList<File>()
                                        queue.add(directory)
                                        while (!queue.isEmpty()) {
                                            // Taking from the head of the queue makes the walk
                                            // breadth-first without recursion depth.
                                            val currentDirectory = queue.removeAt(0)
                                            if (currentDirectory.exists()) {
                                                val files = currentDirectory.listFiles()
                                                if (files != null && files.size > 0) {
                                                    for (file in files) {
                                                        // Both this path and the recorded cache paths come
                                                        // from the same relative base, so their absolute
                                                        // forms match. Directories that are skipped are
                                                        // never queued, so their whole subtrees stay out of
                                                        // the sum.
                                                        if (!countedCacheDirs.contains(file.absolutePath) && !file.name.contains("obb") && !file.name.contains(
                                                                "files"
                                                            )
                                                        ) {
                                                            if (file.isFile) {
                                                                totalFileSize += file.length()
                                                            }
                                                            if (file.isDirectory) {
                                                                queue.add(file)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                androidDirSize = totalFileSize
                            }
                        }
                        androidSize = androidDirSize
                    }
                }
            }
                // This block sits outside the release check and runs on every Android version.
                run {
                    try {
                        if (rootDir.exists()) {
                            val rootDirPath = rootDir
                            if (rootDirPath.isDirectory) {
                                // If the root cannot be listed, the walk ends here but
                                // downloadTotal is still copied below.
                                val listFiles = rootDirPath.listFiles() ?: return@run
                                run {
                                    var i = 0
                                    val length = listFiles.size
                                    while (i < length) {
                                        val file = listFiles[i]
                                        // Only top-level entries are seen here; the Android folder
                                        // itself passes this test and goes to scanFiles, which
                                        // skips data and obb beneath it.
                                        if (!file.absoluteFile.toString().contains("storage/emulated/0/Android/data") && !file.absoluteFile.toString().contains("storage/emulated/0/Android/obb")) {
                                            if (file.isFile) {
                                                // The Download test is a substring match, so a path
                                                // containing "storage/emulated/0/Downloads" also
                                                // counts as a download.
                                                if (file.name.lowercase(Locale.ROOT).endsWith(".apk") && !file.absolutePath.contains("storage/emulated/0/Download")) {
                                                    apkSize += file.length()
                                                }
                                                // The threshold is 10 * 1024 * 1024 = 10,485,760
                                                // bytes, so only files over 10 MiB with a listed
                                                // extension count as media. A file in Download
                                                // counts once, as a download.
                                                if (file.length() > (10 * 1024 * 1024) && !file.absolutePath.contains("storage/emulated/0/Download")) {
                                                    val mediaExtensions = arrayOf(
                                                        ".flv", ".avi", ".mov", ".mp4", ".mpg", ".wmv", ".3gp", ".asf",".rar", ".zip", ".docx", ".xlsx", ".pdf",
                                                        ".ppt", ".xml", ".svg", ".txt",".mp3",".ogg",".wav",".aac",".flac",".png", ".jpg", ".jpeg", ".gif", ".tiff",
                                                        ".psd", ".ai", ".raw",".mkv",".ts"
                                                    )
                                                    for (ext in mediaExtensions) {
                                                        if (file.name.lowercase(Locale.ROOT).endsWith(ext)) {
                                                            mediaSize += file.length()
                                                            break
                                                        }
                                                    }
                                                }
                                                // A top-level file matches only if its name starts
                                                // with "Download"; the files inside the Download
                                                // folder are reached through scanFiles.
                                                if (file.absolutePath.contains("storage/emulated/0/Download")) {
                                                    downloadSize += file.length()
                                                }
                                            } else {
                                                // Folders are handed to scanFiles, which adds to the
                                                // same apk, media and download sums.
                                                scanFiles(file)
                                            }
                                            i++
                                        } else {
                                            i++
                                        }
                                        
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                downloadTotal = downloadSize


            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                try {
                    // The asset must be an object with a "paths" array of strings; a non-string
                    // element makes the cast throw, which ends the loop at the catch and keeps the
                    // partial sum.
                    val obj = JSONObject(readResidualJson(this@JunkScanner)!!)
                    val j = obj.getJSONArray("paths")
                    val n = j.length()

                    for (i in 0 until n) {
                        val path = j[i] as String
                        val file = File(path)
                        if (file.exists()) {
                            val s = sizeExcludingStatuses(file)
                            residualSize = residualSize + s
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }



            // withContext runs only after all file work in this coroutine is done, so every sum is
            // final when read here.
            withContext(Dispatchers.Main) {
                // No file is counted in both media and downloads, and .apk is not a media
                // extension. Example: 2 MB cache, 1 MB residual, 5 MB Android, 3 MB downloads, 0
                // APK and 10 MB media store 21 MB.
                val saveJunkScanned =
                    appCacheTotal + residualSize + androidSize + downloadTotal + apkSize + mediaSize
                // The total is saved only when activity is set.
                activity?.let { PrefsManager.getInstance(it).putLong("totalJunkSizeMain", saveJunkScanned) }
                val storedValue = callback.getJunkSizeMain(activity!!)
                // A negative value from the callback means the listener is not called, and it is
                // also skipped when adListener is null.
                if (storedValue >= 0) {
                    adListener?.invoke(storedValue, "ZenbeBex")
                }

            }

        }.also { scanJob = it }.invokeOnCompletion { ActionCallback(this@JunkScanner, 7)(it) }

    }




    /**
     * Walks a folder tree with the same APK, media and download rules as the root loop and adds to
     * the scanner's own sums.
     */
    fun scanFiles(directory: File) {


                val categorizedFiles = directory.listFiles()
                // If a folder cannot be listed, this call returns at once without counting
                // anything from it.
                for (file in categorizedFiles ?: return) {
                    // Skips data and obb entries at every depth, not just at the top level.
                    if (file.absoluteFile.toString().contains("storage/emulated/0/Android/data") || file.absoluteFile.toString().contains("storage/emulated/0/Android/obb")) {
                        continue
                    }
                    if (file.isFile) {
                        if (file.name.lowercase(Locale.ROOT).endsWith(".apk") && !file.absolutePath.contains("storage/emulated/0/Download")) {
                            apkSize += file.length()
                        }
                        if (file.length() > (10 * 1024 * 1024) && !file.absolutePath.contains("storage/emulated/0/Download")) {
                            // The same extensions in the same order as the root loop; matching
                            // uses the lowercased name, so ".MP4" counts, and the break adds each
                            // file only once.
                            val documentExtensions = arrayOf(
                                ".flv", ".avi", ".mov", ".mp4", ".mpg", ".wmv", ".3gp", ".asf",
                                ".rar", ".zip", ".docx", ".xlsx", ".pdf", ".ppt", ".xml", ".svg", ".txt",
                                ".mp3", ".ogg", ".wav", ".aac", ".flac", ".png", ".jpg", ".jpeg", ".gif",
                                ".tiff", ".psd", ".ai", ".raw", ".mkv", ".ts")
                            for (ext in documentExtensions) {
                                if (file.name.lowercase(Locale.ROOT).endsWith(ext)) {
                                    mediaSize += file.length()
                                    break
                                }
                            }
                        }

                        // Example: a 700 MB Download/movie.mp4 adds 700 MB to downloadSize and
                        // nothing to mediaSize.
                        if (file.absolutePath.contains("storage/emulated/0/Download")) {
                            downloadSize += file.length()
                        }
                    } else {
                        scanFiles(file)
                    }
                }
        }


}
