package app.ui.handlers

import android.os.Environment
import app.helpers.formatFileSize
import app.helpers.loadState
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import models.CacheItem
import prefs.PrefsManager

/**
 * The WhatsApp cleaner's scan, launched on the IO dispatcher by startScan. Under the storage root
 * WhatsApp keeps its media in WhatsApp/Media or, in newer versions, in
 * Android/media/com.whatsapp/WhatsApp/Media (the two folders startScan names); every file of the
 * category folders below them (with their Sent and Private folders, hidden ones left out) goes to
 * the category of its folder. Each finished folder is reported to progressCallback as
 * (step, STEPS). Before the last report the screen gets the lists, the found size and the totals,
 * which are also saved for the home screen's WhatsApp card.
 */
class WhatsAppMediaScanner(private val activity: WtsAppCleanerActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val storage = Environment.getExternalStorageDirectory()
        val roots = MEDIA_ROOTS.map { File(storage, it) }.filter { it.isDirectory }
        val found = List(CATEGORY_FOLDERS.size) { ArrayList<CacheItem>() }
        for (step in CATEGORY_FOLDERS.indices) {
            for (root in roots) {
                File(root, CATEGORY_FOLDERS[step]).walkTopDown()
                    .onEnter { !it.name.startsWith(".") }
                    .filter { it.isFile && !it.name.startsWith(".") }
                    .forEach {
                        scope.ensureActive()
                        found[step].add(CacheItem(it.path, it.length()))
                    }
            }
            found[step].sortBy { it.path }
            if (step == CATEGORY_FOLDERS.lastIndex) {
                withContext(Dispatchers.Main) { publish(found) }
            }
            activity.progressCallback?.invoke(step, STEPS)
        }
    }

    private suspend fun publish(found: List<ArrayList<CacheItem>>) {
        val lists = listOf(activity.photoItems, activity.videoItems, activity.voiceItems, activity.musicItems, activity.fileItems)
        lists.forEachIndexed { index, list ->
            list.clear()
            list.addAll(found[index])
        }
        activity.foundSize = found.sumOf { list -> list.sumOf { it.size } }
        activity.totalPhotoSize = found[0].sumOf { it.size }
        activity.totalVideoSize = found[1].sumOf { it.size }
        activity.totalFilesSize = found[4].sumOf { it.size }
        // The same keys and forms the clean updates (WhatsAppCleanTask, WhatsAppSizeUpdater).
        val prefs = PrefsManager.getInstance(activity)
        prefs.save("WHATSAPPPhotoDATA", formatFileSize(activity.totalPhotoSize))
        prefs.save("WHATSAPPVIDEODATA", formatFileSize(activity.totalVideoSize))
        prefs.save("WATSAPPFILESDATA", formatFileSize(activity.totalFilesSize))
        prefs.putString("WHATSAPPTOTALLDATA", if (activity.foundSize > 0) formatFileSize(activity.foundSize) else "")
        loadState?.invoke(true)
        showDataViews(activity)
    }

    companion object {
        /** The steps the scan reports: one per category folder. */
        const val STEPS = 5

        private val MEDIA_ROOTS = listOf("WhatsApp/Media", "Android/media/com.whatsapp/WhatsApp/Media")

        /** The folders of photoItems, videoItems, voiceItems, musicItems and fileItems. */
        private val CATEGORY_FOLDERS = listOf(
            "WhatsApp Images",
            "WhatsApp Video",
            "WhatsApp Voice Notes",
            "WhatsApp Audio",
            "WhatsApp Documents",
        )
    }
}
