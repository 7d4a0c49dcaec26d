/*
 * Deletes the junk the user selected, then hands off to scanUiUpdateTask on the main thread. All
 * deletion runs only when the activity has a context; with a null context nothing is removed, but
 * the UI update still runs. Each category follows the same pattern: gather the selected items'
 * packageName paths, add one summary JunkItem to resultItems if that category's size is positive,
 * then delete the paths. resultItems is the list whose adapter scanUiUpdateTask later refreshes,
 * so the summary rows must be added before the hand-off.
 */
package app.ui.handlers

import android.media.MediaScannerConnection
import android.os.Build
import java.io.File
import junk.JunkItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity

suspend fun junkFileDeleteTask(activity: ZenbeBexActivity) {
    val context = activity.context
    // Delete pending paths if needed
    context?.let {
        //delete junk files
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

            // Clearing first keeps paths from an earlier run from being deleted or counted again.
            activity.pendingPaths.clear()

            activity.junkItems.forEach {
                if (it.isSelected) {
                    activity.hasPending = true
                    it.packageName?.let { path -> activity.pendingPaths.add(path) }
                }
            }

            // The app cache row depends only on appCache being positive, not on whether any junk
            // item was selected.
            if (activity.appCache > 0) {
                val cache = it.getString(R.string.app_cache)
                activity.resultItems.add(
                    JunkItem(
                        activity.appCache,
                        1000,
                        true,
                        cache,
                        "Hide"
                    )
                )
            }

            if (activity.pendingPaths.size > 0) {
                for (path in activity.pendingPaths) {
                    val file = File(path)
                    val filePath: String

                    // Only regular files are removed here; a directory path in pendingPaths is
                    // skipped, and a failed delete is ignored.
                    if (file.isFile && file.exists()) {
                        filePath = file.absolutePath
                        if (file.delete()) {

                        }
                    }
                }
            }
        }

        //delete junk folders
        val selectedItems = mutableListOf<String>()
        // A null systemItems list counts as no selection.
        activity.systemItems?.forEach {
            if (it.isSelected) {
                it.packageName?.let { path -> selectedItems.add(path) }
            }
        }

        // The temporary files row is added only when at least one system item is selected and
        // systemCache is positive.
        if (selectedItems.size > 0) {
            if (activity.systemCache > 0) {
                val temp = it.getString(R.string.temporary_files)

                activity.resultItems.add(
                    JunkItem(
                        activity.systemCache,
                        2000,
                        true,
                        temp,
                        "Hide"
                    )
                )
            }

            for (i in selectedItems.indices) {
                val file = File(selectedItems[i])
                if (file.exists()) {
                    // Plain files are deleted directly, while directories go through
                    // ZenbeBexActivity.deleteDirectory.
                    if (file.isFile) file.delete()
                    else ZenbeBexActivity.deleteDirectory(file)

                }
            }
        }

        //delete apk files

        val selectedApkFiles = mutableListOf<String>()
        activity.apkItems?.forEach {
            if (it.isSelected) {
                it.packageName?.let { path -> selectedApkFiles.add(path) }
            }
        }

        // APK deletion and the junkPaths cleanup exclude each other: junkPaths are processed only
        // when no APK is selected.
        if (selectedApkFiles.size > 0) {

            // Only the selected APK files are deleted.
            for (i in selectedApkFiles.indices) {
                if (selectedApkFiles.size >= i) {
                    val file = File(selectedApkFiles[i])
                    if (file.exists()) {
                        if (file.delete()) {

                        }
                    }
                }
            }
        } else {


            // junkPaths must be non-null whenever junkItems is non-empty, otherwise the non-null
            // assertion throws NullPointerException.
            if (activity.junkItems.size > 0 && activity.junkPaths!!.isNotEmpty()) {

                for (junkPath in activity.junkPaths!!) {
                    val file = File(junkPath)
                    val junkSize: String

                    if (file.isFile && file.exists()) {
                        junkSize = file.absolutePath
                        if (file.delete()) {

                        }
                    }
                }
            }
        }

        //delete recycle files
        if (!activity.emptyDirPaths!!.isEmpty()) {
            // emptyDirPaths must be non-null before this point. Only entries that are files get
            // deleted; directories listed here are left in place.
            for (recyclePath in activity.emptyDirPaths!!) {
                val file = File(recyclePath)

                if (file.isFile) {
                    if (file.exists()) {
                        if (file.delete()) {

                        }
                    }
                }
            }
        }

        //residual files
        val selectedResidual = mutableListOf<String>()
        activity.residualItems?.forEach {
            if (it.isSelected) {
                it.packageName?.let { path -> selectedResidual.add(path) }
            }
        }

        // The residual row needs both a selection and a positive residualFiles size.
        if (selectedResidual.size > 0) {

            if (activity.residualFiles > 0) {
                val residuals = it.getString(R.string.residual_files)
                activity.resultItems.add(
                    JunkItem(
                        activity.residualFiles,
                        4000,
                        true,
                        residuals,
                        "Hide"
                    )
                )
            }

            // Residual paths get no directory fallback, so File.delete fails on a non-empty
            // directory and it stays.
            for (i in selectedResidual.indices) {
                val file = File(selectedResidual[i])
                if (file.exists()) {
                    if (file.delete()) {

                    }
                }
            }
        }


        //delete thumbNails files
        val selectedThumbnail = mutableListOf<String>()
        activity.thumbnailItems?.forEach {
            if (it.isSelected) {
                it.packageName?.let { path -> selectedThumbnail.add(path) }
            }
        }

        if (selectedThumbnail.size > 0) {

            if (activity.thumbNails > 0) {
                val thumbNails = it.getString(R.string.thumbnails)
                activity.resultItems.add(
                    JunkItem(
                        activity.thumbNails,
                        10000,
                        false,
                        thumbNails,
                        "Hide"
                    )
                )
            }

            for (i in selectedThumbnail.indices) {
                val file = File(selectedThumbnail[i])
                if (file.exists()) {
                    // When the plain delete fails, for example on a non-empty directory, the path
                    // is retried with deleteDirectory.
                    if (!file.delete()) {
                        ZenbeBexActivity.deleteDirectory(file)
                    }
                }
            }
        }

        //delete log files
        val selectedLogs = mutableListOf<String>()
        activity.logItems?.forEach {
            if (it.isSelected) {
                it.packageName?.let { path -> selectedLogs.add(path) }
            }
        }

        if (selectedLogs.size > 0) {

            if (activity.logFiles > 0) {
                val logs = it.getString(R.string.log_files)
                activity.resultItems.add(
                    JunkItem(
                        activity.logFiles,
                        3000,
                        false,
                        logs,
                        "Hide"
                    )
                )
            }

            for (i in selectedLogs.indices) {
                val file = File(selectedLogs[i])

                if (file.exists()) {
                    // After a successful delete, the removed path is passed to the media scanner
                    // so the media store can drop its entry; the completion callback does nothing.
                    if (file.delete()) {
                        val path = file.absolutePath
                        activity.context?.let { ctx ->
                            MediaScannerConnection.scanFile(
                                ctx,
                                arrayOf(path),
                                null
                            ) { path, uri -> }
                        }
                    }
                }
            }
        }
    }

    // The UI step touches views, so it is switched onto the main dispatcher.
    withContext(Dispatchers.Main) {
        scanUiUpdateTask(activity)
    }
}
