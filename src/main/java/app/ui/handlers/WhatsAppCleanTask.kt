/*
 * Deletes every checked cache item from the adapter and subtracts the cleaned bytes from the
 * category total selected by the adapter's comingFrom title. The new total is saved as a formatted
 * string, then updateWhatsAppSize runs on the main thread. The Ref.LongRef box carries the running
 * sum to that call.
 */
package app.ui.handlers

import android.media.MediaScannerConnection
import prefs.PrefsManager
import app.helpers.formatFileSize
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import whatsapp.CacheItem
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

suspend fun whatsAppCleanTask(activity: WtsAppCleanerActivity) {
    val totalCleaned = Ref.LongRef()
    val selected = mutableListOf<CacheItem>()

    val myAdapter = activity.adapter

    myAdapter?.itemList?.forEach { item ->
        if (item.isChecked) {
            selected.add(item)
        }
    }

    for (item in selected) {
        // Once the activity is destroyed, the remaining items are neither deleted nor counted.
        if (!activity.isDestroyed) {
            val file = item.file
            val size = item.size

            // The size is added before the delete, so a file that fails to delete is still
            // counted; for example, items of 1200 and 800 bytes give 2000.
            totalCleaned.element += size

            if (file.exists() && file.delete()) {
                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(file.path),
                    null
                ) { path, uri ->
                }
            }

            file.delete()
        }
    }

    // Only the photos, videos and files titles change a total and its saved preference. Any other value,
    // or a null adapter, skips this but still runs the UI update.
    when (activity.adapter?.comingFrom) {

        // With a totalPhotoSize of 5000 and 2000 cleaned, the saved value is formatFileSize(3000).
        activity.getString(R.string.photos) -> {
            activity.totalPhotoSize -= totalCleaned.element
            PrefsManager.getInstance(activity)
                .save("WHATSAPPPhotoDATA", formatFileSize(activity.totalPhotoSize))
        }

        activity.getString(R.string.whatsapp_videos) -> {
            activity.totalVideoSize -= totalCleaned.element
            PrefsManager.getInstance(activity)
                .save("WHATSAPPVIDEODATA", formatFileSize(activity.totalVideoSize))
        }

        activity.getString(R.string.files) -> {
            activity.totalFilesSize -= totalCleaned.element
            PrefsManager.getInstance(activity)
                .save("WATSAPPFILESDATA", formatFileSize(activity.totalFilesSize))
        }
    }

    withContext(Dispatchers.Main) {

        updateWhatsAppSize(activity, totalCleaned)
    }
}
