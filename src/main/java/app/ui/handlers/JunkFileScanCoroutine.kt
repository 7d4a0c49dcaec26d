/*
 * Builds the activity's junk lists in four steps, all of them writing into the activity's lists
 * and size fields. It reads a JSON list of paths and adds each one that exists. It sorts the files
 * directly under rootDir into APK, large and download items and hands any subfolders to
 * scanDirectory. It draws icon bitmaps for the APK, download and app items. Last, it sums the
 * sizes and makes its UI calls on Dispatchers.Main. The first two steps sit in separate try
 * blocks, so a failure in one does not stop the next.
 */
package app.ui.handlers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.helpers.formatFileSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity
import java.io.File
import junk.JunkItem
import java.util.Locale

internal suspend fun junkFileScan(activity: ZenbeBexActivity) {
    try {
        val pathsJsonString = activity.readPathsJson()
        if (pathsJsonString != null) {
            val jsonObject = JSONObject(pathsJsonString)
            val pathsArray = jsonObject.getJSONArray("paths")
            for (i in 0 until pathsArray.length()) {
                // A non-string entry makes this cast throw, and the catch below then skips the
                // rest of the paths and the total update after the loop.
                val path: String = pathsArray[i] as String
                val file = File(path)
                if (file.exists()) {
                    // The result of selectedGroupCount for this file is used both as the item's
                    // size and as its addition to pathSize.
                    val sizeToDelete: Long = ZenbeBexActivity.selectedGroupCount(file)
                    val junkItem = JunkItem(
                        file.name,
                        sizeToDelete,
                        true,
                        "",
                        file.absolutePath,
                        4
                    )
                    // If pathItems is null, nothing is added and pathSize stays unchanged. An item
                    // that the list's contains check already finds is neither added nor counted
                    // again.
                    activity.pathItems?.let {
                        if (!it.contains(junkItem)) {
                            it.add(junkItem)
                            activity.pathSize += sizeToDelete
                        }
                    }
                }
            }
        }
        // These steps sit in the same try block as the parsing, so a parse error skips updateTotal
        // and hasPendingResult entirely.
        val size = activity.pathSize
        val cacheItem = JunkItem(
            size,
            100 * 2,
            true,
            activity.getString(R.string.fragment_clean_system_memory_pattern_path),
            null
        )

        activity.updateTotal(size + activity.systemCacheSize)
        activity.hasPendingResult(cacheItem)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        val rootDir: File = activity.rootDir
        if (rootDir.exists() && rootDir.isDirectory) {
            // Only apkItems is replaced with a fresh list here. The large and download lists and
            // all the size fields keep whatever they already held.
            activity.apkItems = ArrayList()
            // listFiles returns null when the folder cannot be listed, and the safe call then
            // skips the walk.
            rootDir.listFiles()?.forEach { file ->
                if (file.absoluteFile.toString().contains("storage/emulated/0/Android/data") || file.absoluteFile.toString()
                        .contains("storage/emulated/0/Android/obb")
                ) {
                    // Leaves only the current entry, like continue, so entries under the app data
                    // and obb folders are neither counted nor scanned.
                    return@forEach
                }
                if (file.isFile) {
                    if (file.name.lowercase(Locale.getDefault()).endsWith(".apk")) {
                        val junkItem = JunkItem(
                            file.name + formatFileSize(file.length()),
                            file.length(),
                            true,
                            "",
                            file.absolutePath,
                            5,
                        )
                        activity.apkItems?.add(junkItem)
                        activity.apkSize += file.length()
                    }
                    // Check for media files and large files
                    if (file.length() > 10 * 1024 * 1024 && !file.absolutePath.contains("storage/emulated/0/Download")) {
                        val mediaExtensions = listOf(
                            ".flv",
                            ".avi",
                            ".mov",
                            ".mp4",
                            ".mpg",
                            ".wmv",
                            ".3gp",
                            ".asf",
                            ".rar",
                            ".zip",
                            ".docx",
                            ".xlsx",
                            ".pdf",
                            ".ppt",
                            ".xml",
                            ".svg",
                            ".txt",
                            ".mp3",
                            ".ogg",
                            ".wav",
                            ".aac",
                            ".flac",
                            ".png",
                            ".jpg",
                            ".jpeg",
                            ".gif",
                            ".tiff",
                            ".psd",
                            ".ai",
                            ".raw",
                            ".mkv",
                            ".ts"
                        )
                        // For example, a 12 MB file named "Clip.MP4" outside Download lowercases
                        // to "clip.mp4". It matches ".mp4" and is added once, because break stops
                        // further suffix checks. ".apk" is not in this list, so an APK is never
                        // also a large item.
                        for (ext in mediaExtensions) {
                            if (file.name.lowercase(Locale.ROOT).endsWith(ext)) {
                                val junkItem = JunkItem(
                                    file.name + formatFileSize(file.length()),
                                    file.length(),
                                    false,
                                    "",
                                    file.absolutePath,
                                    6
                                )
                                activity.largeItems?.add(junkItem)
                                activity.largeSize += file.length()
                                break
                            }
                        }
                    }
                    // Check for downloads
                    if (file.absolutePath.contains("storage/emulated/0/Download")) {
                        val junkItem = JunkItem(
                            file.name + formatFileSize(file.length()),
                            file.length(),
                            false,
                            "",
                            file.absolutePath,
                            3
                        )
                        activity.downloadItems?.add(junkItem)
                        activity.downloadSize += file.length()
                    }
                } else {
                    // Any entry that is not a regular file is passed on whole; only files directly
                    // under rootDir are sorted here.
                    activity.scanDirectory(file)
                }
            }
            // Copies the download size as it stands after the walk.
            activity.downloadTotal = activity.downloadSize
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (!activity.apkItems.isNullOrEmpty()) {
        val numItems = activity.apkItems!!.size
        for (i in 0 until numItems) {
            // A null context skips only this item, not the whole loop.
            val context = activity.appContext ?: continue
            val junkItem = activity.apkItems!![i]
            val path = junkItem.path ?: continue
            val packageManager = context.packageManager
            // Flags 0 ask only for basic package data. A file that cannot be parsed as a package
            // returns null and keeps its old icon and label.
            val ai = packageManager.getPackageArchiveInfo(path, 0)
            if (ai != null) {
                // Pointing both source paths at the archive lets loadIcon and loadLabel read
                // resources from the uninstalled file.
                ai.applicationInfo.sourceDir = path
                ai.applicationInfo.publicSourceDir = path
                val draw: Drawable? = ai.applicationInfo.loadIcon(packageManager)
                val appLabel = ai.applicationInfo.loadLabel(packageManager) as String
                var bitmap: Bitmap? = null
                if (draw != null) {
                    val iconHeight = 40
                    val iconWidth = 40
                    bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // Setting the bounds to the canvas size scales the icon to fill the 40×40
                    // bitmap.
                    draw.setBounds(0, 0, canvas.width, canvas.height)
                    draw.draw(canvas)
                }
                val junkLabel = appLabel + formatFileSize(File(path).length())
                val icon = bitmap as Bitmap
                activity.apkItems?.let {
                    // Writes only while index i is still within the list.
                    if (i in it.indices) {
                        it[i].icon = icon
                        if (junkLabel.isNotEmpty()) it[i].label = junkLabel
                    }
                }
            }
        }
    }

    if (!activity.downloadItems.isNullOrEmpty()) {
        val numItems = activity.downloadItems!!.size
        for (i in 0 until numItems) {
            val junkItem = activity.downloadItems!![i]
            val context = activity.appContext ?: continue
            val path = junkItem.path ?: continue
            // Only download items whose path ends in ".apk" get an icon. Other downloads are left
            // unchanged.
            if (path.lowercase(Locale.ROOT).endsWith(".apk")) {
                val packageManager = context.packageManager
                val ai = packageManager?.getPackageArchiveInfo(path, 0)
                val draw: Drawable? = if (ai != null) {
                    ai.applicationInfo.sourceDir = path
                    ai.applicationInfo.publicSourceDir = path
                    ai.applicationInfo.loadIcon(packageManager)
                } else null
                var bitmap: Bitmap? = null
                if (draw != null) {
                    val iconHeight = 20
                    val iconWidth = 20
                    bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    draw.setBounds(0, 0, canvas.width, canvas.height)
                    draw.draw(canvas)
                } else {
                    // When the archive yields no icon, the bundled APK drawable is drawn at its
                    // own intrinsic size instead of 20×20.
                    val drawableId = R.drawable.ic_apk_icon
                    val drawable: Drawable? = ContextCompat.getDrawable(context, drawableId)
                    try {
                        val width = drawable?.intrinsicWidth
                        val height = drawable?.intrinsicHeight

                        val desiredBitmap = if (width != null && height != null) {
                            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        } else null

                        if (desiredBitmap != null) {
                            val canvas = Canvas(desiredBitmap)
                            drawable?.setBounds(0, 0, canvas.width, canvas.height)
                            drawable?.draw(canvas)

                            bitmap = desiredBitmap
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
                if (bitmap != null) {
                    activity.downloadItems?.let {
                        if (i in it.indices) it[i].icon = bitmap
                    }
                }
            }
        }
    }
    if (activity.appItems.isNotEmpty()) {
        val numAppItems = activity.appItems.size
        // icx keeps the last icon made when no new one could be made for an item
        var icx: Bitmap? = null
        for (y in 0 until numAppItems) {
            val appItem = activity.appItems[y]
            val context = activity.appContext ?: continue
            // Entries whose package name is "Log Files" get a bundled image rather than an
            // installed app's icon.
            if (appItem.packageName == "Log Files") {
                val drawableId = R.drawable.resume_img_icon
                val drawable = ContextCompat.getDrawable(context, drawableId)
                if (drawable != null) {
                    try {
                        val desiredBitmap = Bitmap.createBitmap(
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(desiredBitmap)
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)

                        icx = desiredBitmap
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
            } else {
                try {
                    // getApplicationIcon throws when the package is not installed, and the catch
                    // then leaves icx as it was.
                    val ic: Drawable? = appItem.packageName?.let { packageName ->
                        context.applicationContext?.packageManager?.getApplicationIcon(packageName)
                    }
                    val iconHeight = 40
                    val iconWidth = 40
                    // The bitmap is made even when ic is null, for example when packageName is
                    // null. In that case icx becomes a blank 40×40 image, not null.
                    val bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    ic?.setBounds(0, 0, canvas.width, canvas.height)
                    ic?.draw(canvas)
                    icx = bitmap
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The fallback drawable is used only when no icon has yet been made during this
                // loop.
                if (icx == null) {
                    val drawableId = R.drawable.ic_apk_icon
                    val drawable = ContextCompat.getDrawable(context, drawableId)
                    if (drawable != null) {
                        try {
                            val desiredBitmap = Bitmap.createBitmap(
                                drawable.intrinsicWidth,
                                drawable.intrinsicHeight,
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(desiredBitmap)
                            drawable.setBounds(0, 0, canvas.width, canvas.height)
                            drawable.draw(canvas)

                            icx = desiredBitmap
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            val icon = icx as Bitmap
            if (y in activity.appItems.indices) {
                activity.appItems[y].icon = icon
            }
        }
    }

    activity.progressValue = 0
    // The total is the sum of five sizes: system cache, listed paths, APKs, downloads and large
    // files.
    activity.totalSize = activity.systemCacheSize + activity.pathSize + activity.apkSize + activity.downloadSize + activity.largeSize

    // progressScan is switched to the main thread, while the scanning work above runs on the
    // caller's dispatcher.
    withContext(Dispatchers.Main) {
        activity.progressScan()
    }
    if (activity.totalSize >= 0) {
        val title = formatFileSize(activity.totalSize)
        // Removes every run of non-letters. A title such as "12.5 MB" becomes "MB".
        val edx = title.trim().replace("\\P{L}+".toRegex(), "")

        // Keeps only digits and dots, so "12.5 MB" becomes "12.5". The number and the unit are
        // passed to updateTitle separately.
        val stfs = title.replace("[^\\d.]".toRegex(), "")
        withContext(Dispatchers.Main) {
            activity.updateTitle(stfs, edx)
        }
    }
}
