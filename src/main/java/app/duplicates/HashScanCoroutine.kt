/*
 * Collects positive-size images from MediaStore on each image volume and keeps those whose file
 * exists. It appends them to the scanner's files list and reports progress as it goes. If the
 * database already holds hashes, the list goes to syncDuplicates; if the hash table is empty,
 * scanAll is called instead.
 */
package app.duplicates

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import app.helpers.getStringOrEmpty
import app.helpers.progressinvoke
import java.io.File
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase

suspend fun DuplicateScanner.hashScan(context: Context) {

    // From Android Q each external volume has its own images URI, so one query runs per volume.
    // Earlier versions have a single external URI.
    val contentUris = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                MediaStore.getExternalVolumeNames(context)
                    .map { volumeName ->
                        MediaStore.Images.Media.getContentUri(volumeName)
                    }
            } catch (e: IllegalArgumentException) {
                Log.e("StorageError", "Volume not found: ${e.message}")
                // A rejected volume name drops to the internal images URI alone, so external
                // images are not queried in that case.
                listOf(MediaStore.Images.Media.INTERNAL_CONTENT_URI)
            }
        } else {
            listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }


        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_MODIFIED
        )

        // Zero-size rows are filtered in the query itself, and rows arrive largest first.
        val selection = "${MediaStore.Images.Media.SIZE} > 0"
        val sortOrder = "${MediaStore.Images.Media.SIZE} DESC"

        for (uri in contentUris) {
            try {
                context.contentResolver.query(uri, projection, selection, null, sortOrder)?.use { cursor ->
                    val totalFiles = cursor.count
                    // The count restarts for each volume, so two volumes of 50 rows each report
                    // 1..50 twice rather than 1..100.
                    var fileCount = 0
                    while (cursor.moveToNext()) {
                        try {
                            fileCount++
                            progressinvoke?.invoke(
                                fileCount,
                                totalFiles
                            )
                            val path = cursor.getStringOrEmpty(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                            val file = File(path)
                            // Rows whose path is gone from disk still advance progress but are not
                            // added.
                            if (file.exists()){
                                val idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                                val sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
                                val modifiedIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
                                // A missing column yields -1. DATE_MODIFIED is in seconds, so 90
                                // becomes 90000 ms, and a missing value becomes -1000.
                                val imageGroup = ImageGroup(
                                    id = if (idIndex != -1) cursor.getLong(idIndex) else -1L,
                                    size = if (sizeIndex != -1) cursor.getLong(sizeIndex) else -1L,
                                    miliseconds = (if (modifiedIndex != -1) cursor.getLong(modifiedIndex) else -1L) * 1000,
                                    displayName = cursor.getStringOrEmpty(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)),
                                    path = path
                                )
                                // files is not cleared here, so results are appended after
                                // anything it already holds.
                                files.add(imageGroup)
                            }

                        }catch (e: Exception){
                            // A failing row is logged and skipped, and the loop goes on to the
                            // next one.
                            Log.d("FETCHEDfile error",e.message+": ")
                        }

                    }
                }
            } catch (e: Exception) {
                // a volume that cannot be queried is skipped
            }
        }

        val db = AppDatabase.getInstance(context)

        // hash scan when db has images hashes
        val allHashes = db.imageGroupDao().getAllHashes()
        if (allHashes.isNotEmpty()) {
            val hashesList = allHashes as ArrayList<HshesForDuplicateModel>
            syncDuplicates(context, db, hashesList, files)
        }else{
            scanAll(context)
        }


}
