/*
 * Finds duplicate files by SHA-256 content hash and stores the results in a Room database through
 * imageGroupDao. syncDuplicates reconciles stored hashes with a fresh media list and hashes only
 * new paths; scanAll hashes the `files` list through findDuplicates, which compares hashes only
 * within groups of equal size; saveAndGroup merges entries that already carry a hash. Each path
 * replaces the duplicate table with rows whose hash is shared by more than one file.
 * syncDuplicates, scanAll and saveAndGroup then invoke dispatcher with an empty string and clear
 * MainApplication.duplicateScanRunning, which startScan sets before launching hashScan on the IO
 * dispatcher.
 */
package app.duplicates

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import app.helpers.dispatcher
import app.helpers.nativeAd
import app.support.prefs.PrefsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication
import java.io.File
import java.io.InputStream
import java.security.MessageDigest

/**
 * Its suspend methods read file streams, which block, so they belong on a background coroutine
 * such as the IO one startScan uses.
 */
class DuplicateScanner {

    /**
     * scanAll reads this list, which hashScan fills from MediaStore.
     */
    val files = kotlin.collections.ArrayList<ImageGroup>()

    // ── Syncs stored hashes with mediaList, then rebuilds the duplicate groups ──
    @SuppressLint("SuspiciousIndentation")
    suspend fun syncDuplicates(
        ctx      :Context,
        db       : AppDatabase,
        allDB    : ArrayList<DuplicateHashModel>,
        mediaList: ArrayList<ImageGroup>
    ) {
        // New additions — in mediaList but not yet in allDB
        val added = mediaList.filter { media ->
            allDB.isEmpty() || allDB.none { it.path == media.path }
        }

        // Stale entries — in allDB but no longer in mediaList
        if (allDB.isNotEmpty()) {
            // Stale removal matches on id, while new additions are matched on path.
            val removed = allDB.filter { db ->
                mediaList.isEmpty() || mediaList.none { it.id == db.id }
            }
            // allDB is the caller's list and is changed in place; for example stored ids [1, 2]
            // against media ids [1] drop id 2, and an empty mediaList drops every stored entry.
            removed.forEach { allDB.remove(it) }
        }

        // Only paths absent from allDB are opened, so unchanged files keep their stored hash
        // without being read again.
        val toHash  = added
        val newData = ArrayList<DuplicateHashModel>()
        toHash.forEach {
            val contentResolver = ctx.contentResolver
            val file = File(it.path)
            val uri = Uri.fromFile(file)
            try {
                // return@forEach skips just this file when no stream opens; any exception is
                // swallowed, so an unreadable file gets no hash entry at all.
                val iss =contentResolver.openInputStream(uri)?:return@forEach
                iss.use { stream ->
                    val hash =sha256Hex(stream)
                    newData.add(
                        DuplicateHashModel(
                            id        = it.id,
                            hash      = hash,
                            path      = it.path,
                            size      = it.size
                        )
                    )
                }

            }catch (_: Exception){}
        }
        // allDB now holds the kept old entries plus the new hashes, and this merged list becomes
        // the whole hash table.
        allDB.addAll(newData)


        // Clearing before inserting rewrites the table fully, so entries removed above also leave
        // the database.
        db.imageGroupDao().apply {
            clearHashes()
            insertHashes(allDB)
        }

        // Hashes [h1, h1, h2] give {h1: [a, b], h2: [c]}; a and b become duplicate rows, and h2
        // goes to deleteByHash.
        val hashGroups = allDB.groupBy { it.hash }

        val key = ArrayList<DuplicateDBModel>()
        hashGroups.forEach { (hash, images) ->
            if (images.size > 1) {
                images.forEach {
                    key.add(
                        DuplicateDBModel(
                            it.id,
                            it.hash, it.path, it.size, false, it.miliseconds, false
                        )
                    )
                }
            } else {
                db.imageGroupDao().deleteByHash(hash)
            }
        }

        // The duplicate table is replaced wholesale, so groups that no longer exist disappear.
        db.imageGroupDao().apply {
            clearAll()
            insertAll(key)
        }

        // The added files are hashed: the scan reports its completion as findDuplicates does.
        nativeAd?.invoke(toHash.size, toHash.size)
        // The running flag is cleared only after both tables are written.
        dispatcher?.invoke("")
        (ctx.applicationContext as MainApplication).duplicateScanRunning = false
    }

    /**
     * If `files` is empty, findDuplicates returns no rows and the duplicate table ends up empty.
     */
    suspend fun scanAll(ctx: Context) {
        // Hashes the tracked files and collects duplicate groups
        val duplicates =  findDuplicates(ctx, files)

        val db = AppDatabase.getInstance(ctx)

        // Saves result into Room DB
        db.imageGroupDao().apply {
            clearAll()
            insertAll(duplicates)
        }
        dispatcher?.invoke("")
        (ctx.applicationContext as MainApplication).duplicateScanRunning = false
    }

    /**
     * Groups hashes that were computed elsewhere, with no stale removal; a path already in dbData
     * and also in files is appended twice with the same hash, so it forms a group of its own.
     */
    @SuppressLint("SuspiciousIndentation")
    suspend fun saveAndGroup(
        context: Context,
        db: AppDatabase,
        dbData: ArrayList<DuplicateHashModel>,
        files: ArrayList<app.duplicates.DuplicateRunEntry>
    ) {
        val list = ArrayList<DuplicateHashModel>()
        files.forEach {
            list.add(
                DuplicateHashModel(
                    id = it.id,
                    hash = it.hash,
                    path = it.path,
                    size = it.size
                )
            )
        }
        // dbData is the caller's list and grows in place before it replaces the hash table.
        dbData.addAll(list)

        db.imageGroupDao().apply {
            clearHashes()
            insertHashes(dbData)
        }

        val hashGroups = dbData.groupBy { it.hash }

        val key = ArrayList<DuplicateDBModel>()
        hashGroups.forEach { (hash, images) ->
            if (images.size > 1) {
                images.forEach {
                    key.add(
                        DuplicateDBModel(
                            it.id,
                            it.hash, it.path, it.size, false, it.miliseconds, false
                        )
                    )
                }
            } else {
                db.imageGroupDao().deleteByHash(hash)
            }
        }

        db.imageGroupDao().apply {
            clearAll()
            insertAll(key)
        }

        dispatcher?.invoke("")
        (context.applicationContext as MainApplication).duplicateScanRunning = false
        // completeSave runs last, after the running flag is cleared and dispatcher has been
        // invoked.
        db.imageGroupDao().completeSave()
    }

    // ── Core helper: hashes a list of files, stores the hashes and returns duplicate groups ──

    suspend fun findDuplicates(
        ctx: Context,
        pairs: ArrayList<ImageGroup>?
    ): ArrayList<DuplicateDBModel> {
        val db = AppDatabase.getInstance(ctx)
        val duplicateGroups = ArrayList<DuplicateDBModel>()

        // A null list returns an empty result without any progress callback.
        if (pairs == null) return duplicateGroups
        // Sizes [100, 100, 200] give one bucket of two files, whose hashes are compared, and one
        // single file, which is hashed only to store its hash.
        val sizeMap = pairs.groupBy { it.size }

        // count rises before each file is opened, so unreadable files still count and the last
        // call reaches (n, n).
        var count = 0
        // No files report 0/0, the scan's completion.
        if (pairs.isEmpty()) nativeAd?.invoke(count, pairs.size)
        sizeMap.values.forEach { sameSizeList ->
            if (sameSizeList.size > 1) {
                // Only files of equal size can share a hash, so group per size bucket
                val hashGroups  = mutableMapOf<String, MutableList<DuplicateDBModel>>()
                sameSizeList.forEach { pair ->
                    count++
                    delay(1)
                    // delay(1) suspends for a millisecond per file, giving the coroutine a point
                    // where it can be cancelled.
                    nativeAd?.invoke(count, pairs.size)
                    val contentResolver = ctx.contentResolver
                    val file = File(pair.path)
                    val uri = Uri.fromFile(file)
                    try {
                        val iss =contentResolver.openInputStream(uri)?:return@forEach
                        iss.use {
                            val hash = sha256Hex(it)
                            val hashType = DuplicateDBModel(
                                pair.id,
                                hash, pair.path, pair.size, false, pair.miliseconds, false
                            )
                            hashGroups
                                .getOrPut(hash) { mutableListOf() }
                                .add(hashType)
                            // Each hash is inserted as soon as it is computed; this path never
                            // clears the hash table.
                            db.imageGroupDao().insertHash(
                                DuplicateHashModel(
                                    id        = pair.id,
                                    hash      = hash,
                                    path      = pair.path,
                                    size      = pair.size
                                )
                            )
                        }
                    }catch (_: Exception){ }
                }

                // In a size bucket whose files hash to h1, h1 and h2, only the two h1 rows are
                // returned.
                hashGroups.values.forEach { group ->
                    if (group.size > 1) {
                        duplicateGroups.addAll(group)
                    }
                }
            } else {
                // A lone file of its size cannot match another file, but its hash is still stored.
                sameSizeList.forEach { pair ->
                    count++
                    delay(1)
                    nativeAd?.invoke(count, pairs.size)
                    val contentResolver = ctx.contentResolver
                    val file = File(pair.path)
                    val uri = Uri.fromFile(file)
                    try {
                        val iss =contentResolver.openInputStream(uri)?:return@forEach
                        iss.use {
                            val hash = sha256Hex(it)
                            db.imageGroupDao().insertHash(
                                DuplicateHashModel(
                                    id        = pair.id,
                                    hash      = hash,
                                    path      = pair.path,
                                    size      = pair.size
                                )
                            )
                        }
                    }catch (_: Exception){ }
                }
            }
        }
        // Rows come back as one flat list; group membership is shown only by a shared hash.
        return duplicateGroups
    }

    /**
     * The flag is set synchronously before launch, and the scope is a new one not tied to any
     * lifecycle.
     */
    fun startScan(context: Context) {
        (context.applicationContext as MainApplication).duplicateScanRunning = true
        CoroutineScope(Dispatchers.IO).launch {
            hashScan(context)
        }
        // Creates and registers the PrefsManager singleton when none exists yet.
        var pref = PrefsManager.instance
        if (pref == null) {
            pref = PrefsManager(context)
            PrefsManager.instance = pref
        }
        // Written right after launch, so it is true while the scan is still running.
        pref.putBoolean("SCANNEDFirst", true)
    }

    companion object {
        /**
         * Lets Java callers use it as a static method.
         */
        @JvmStatic
        fun sha256Hex(ins: InputStream): String {
            // Does not close the stream; the callers wrap it in `use`.
            val digest = MessageDigest.getInstance("SHA-256")
            val buf    = ByteArray(8 * 1024)
            var r      = 0
            // Reads in 8 KiB chunks until -1, and passes only the first r bytes to the digest
            // because the last chunk may be partial.
            while (ins.read(buf).also { r = it } != -1) digest.update(buf, 0, r)
            // The 32-byte digest becomes 64 lowercase hex characters, two per byte.
            return digest.digest().joinToString("") { "%02x".format(it) }
        }
    }
}
