/*
 * Measures the data partition, then scans installed packages for user apps and turns each into a
 * DBModelAppInfo through hostActivity.buildAppInfo. After each package it pushes a percentage to
 * ProgressUpdater on the main thread, and when the loop ends it hands the list to loadAppList.
 * Results and storage figures are shared by writing them to fields on hostActivity. Any exception
 * in the outer block is logged, clears exitDialogEnabled, and falls back to
 * AppManagerContentCoroutine with null arguments.
 */
package app.ui.handlers

import android.content.pm.PackageInfo
import android.os.Environment
import android.os.StatFs
import app.helpers.formatFileSize
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelAppInfo
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity

class InstalledAppsScanner(
    private val hostActivity: AppManagerActivity
) {

    suspend fun scan() {
        try {
            val dataDir = Environment.getDataDirectory()
            val statFs = StatFs(dataDir.path)
            val blockSize = statFs.blockSizeLong
            statFs.availableBlocksLong
            // Total capacity in bytes is block count times block size; for example 1,000,000
            // blocks of 4096 bytes gives 4,096,000,000.
            hostActivity.totalSize = statFs.blockCountLong * blockSize
            hostActivity.readTotalStorage()
            hostActivity.totalStorageText = formatFileSize(hostActivity.totalSize)

            val appInfoList = ArrayList<DBModelAppInfo>()
            var allApps = listOf<PackageInfo>()

            // If listing packages fails, the error is logged, allApps stays empty, the loop is
            // skipped and an empty list is loaded.
            try {
                hostActivity.currentActivity?.packageManager?.getInstalledPackages(0)?.let {
                    allApps = it
                }
            } catch (e: Exception) { e.printStackTrace() }

            val progressCounter = Ref.IntRef()

            for (pkg in allApps) {
                // Skip system apps and this app itself
                if ((pkg.applicationInfo.flags and 1) == 0 && pkg.packageName != hostActivity.packageName) {
                    val packageName = pkg.packageName
                    if (packageName != null) {
                        // checkSignatures returns 0 when the package is signed like the "android"
                        // platform package, so such packages are left out. A null package manager
                        // falls back to 1, which keeps the app.
                        if ((hostActivity.packageManager?.checkSignatures("android", packageName) ?: 1) != 0) {
                            appInfoList.add(hostActivity.buildAppInfo(hostActivity, pkg))
                        }
                    } else {
                        // A null package name skips the signature check, and the app is always
                        // added.
                        appInfoList.add(hostActivity.buildAppInfo(hostActivity, pkg))
                    }
                }

                progressCounter.element++
                val total = allApps.size
                // Every package counts, skipped or not, so the last one gives 100. For example,
                // the 3rd of 12 gives (3 / 12) * 100 = 25. The loop only runs when allApps is
                // non-empty, so total is never zero here.
                val progress = ((progressCounter.element.toFloat() / total.toFloat()) * 100).toInt()
                val finalProgress = if (progress > 100) {
                   100
                } else {
                    progress
                }

                // Each iteration suspends until the main-thread update finishes. Reaching 100
                // switches ProgressUpdater into its done state.
                withContext(Dispatchers.Main) {
                    ProgressUpdater(hostActivity, finalProgress).update()
                }
            }

            hostActivity.exitDialogEnabled = false
            withContext(Dispatchers.Main) {
                loadAppList(hostActivity, appInfoList)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            hostActivity.exitDialogEnabled = false
            withContext(Dispatchers.Main) {
                AppManagerContentCoroutine(hostActivity, null).invoke(this, null)
            }
        }
    }
}
