/*
 * Builds the app manager's list of installed apps for AppManagerActivity and only switches to the
 * main thread for UI calls. It first records the data partition's total size on the activity. It
 * then walks every installed package and turns each one into a DBModelAppInfo holding a 70×70
 * icon, flag-derived booleans, the label, the version and the APK file size. After each package it
 * reports progress on the main thread, and when the loop ends it hands the gathered list to the
 * activity there too. The passed scope is polled, so a cancelled scan stops between packages.
 */
package app.ui.handlers

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Environment
import android.os.StatFs
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelAppInfo
import utils.formatFileSize

class AppListLoader(private val activity: AppManagerActivity) {

    /**
     * Invoke this with the scope whose cancellation should stop the scan. If the activity has no
     * current context, it returns after setting the storage fields and never updates the list.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val applist: MutableList<DBModelAppInfo?> = mutableListOf()

        // get total ROM
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        val blockCount = stat.blockCountLong
        // Total bytes are block count × block size; for example, 1,000,000 blocks of 4096 bytes
        // gives 4,096,000,000.
        activity.totalSize = blockCount * blockSize
        activity.readTotalStorage()

        // The text is formatted after readTotalStorage returns, so it reflects totalSize as it
        // stands at that point.
        activity.totalStorageText = formatFileSize(activity.totalSize)

        val context = activity.currentActivity ?: return

        val pManager: PackageManager = context.packageManager
        // A failure here is printed and treated as no packages, so the loop is skipped and the
        // activity receives an empty list.
        val packageList: List<PackageInfo> = try {
            pManager.getInstalledPackages(0)
        }
        catch (e: Exception) {
            e.printStackTrace()
            emptyList<PackageInfo>()
        }

        for (packageInfo in packageList) {
            if (!coroutineScope.isActive) break
            packageInfo.let {
                val appInfo = it.applicationInfo
                val dbModelAppInfo = DBModelAppInfo()
                appInfo.let {
                    val drawable: Drawable? = appInfo.loadIcon(pManager)
                    val bitmap = drawable?.let { it1 -> activity.drawableToBitmap(it1) }
                    dbModelAppInfo.bitmapAppIcon?.recycle()
                    dbModelAppInfo.bitmapAppIcon = bitmap?.let { it2 ->
                        Bitmap.createScaledBitmap(
                            it2, 70, 70, true
                        )
                    }
                    val flag: Int = appInfo.flags
                    dbModelAppInfo.uid = appInfo.uid
                    // Both bit tests must come out zero for a user app; flags of 1 give (1 and 1)
                    // = 1, so that app is not counted as a user app.
                    dbModelAppInfo.isUserApp = (flag and 128) == 0 && (flag and 1) == 0
                    dbModelAppInfo.isInRom = (flag and 262144) == 0

                    dbModelAppInfo.appName = appInfo.loadLabel(pManager).toString()

                    dbModelAppInfo.packname = packageInfo.packageName
                    dbModelAppInfo.version = packageInfo.versionName
                    // With no public source dir, pkgSize keeps its default; otherwise it is the
                    // APK file's length in bytes.
                    appInfo.publicSourceDir?.let { sourceDir ->
                        File(sourceDir).length()
                    }?.let { size -> dbModelAppInfo.pkgSize = size }
                }

                // This is checked again after the item is built, so a scan cancelled mid-item adds
                // nothing. The app's own package is always left out.
                if (coroutineScope.isActive && dbModelAppInfo.packname != context.packageName) {
                    applist.add(dbModelAppInfo)

                }
            }
            // Progress is reported for every package, including the app's own, even though that
            // one was not added.
            withContext(Dispatchers.Main) {
                activity.updateAppManagerProgress(packageList, packageInfo, packageInfo.packageName)
            }
        }
        withContext(Dispatchers.Main) {
            activity.updateAppManagerList(applist.filterNotNull(), context, pManager)
        }
    }
}
