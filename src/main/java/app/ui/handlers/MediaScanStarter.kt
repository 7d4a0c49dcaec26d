/*
 * Starts a background duplicate scan from the duplicates screen, but only when the application
 * reports no scan already running and storage access is granted. Exceptions thrown while starting,
 * including SecurityException, are printed and swallowed, so the caller always continues.
 */
package app.ui.handlers

import app.duplicates.DuplicateScanner
import app.helpers.hasStorageAccess
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication

suspend fun mediaScanStarter(activity: DuplicateFilesActivity) {
    // Set before the checks, so isScanning stays true even when no scan is started.
    activity.isScanning = true

    val app = activity.applicationContext as MainApplication

    if (!app.duplicateScanRunning && hasStorageAccess(activity)) {
        activity.isScanning = true
        try {
            val scanner = DuplicateScanner()
            scanner.startScan(activity.applicationContext)
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
