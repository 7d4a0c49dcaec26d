/*
 * Switches the app manager screen from its loading state to its content and rebuilds the app lists
 * from the given records. User apps go to allApps and add their sizes to scannedSize, while other
 * apps go to pendingApps; this app's own package lands in neither. When totalStorageBytes is
 * positive the result is reported through adCloseListener and the count text is set. Then either
 * the adapter is refilled or the empty state is shown, and the list ad is loaded last.
 */
package app.ui.handlers

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelAppInfo
import app.helpers.adCloseListener

fun AppManagerActivity.updateAppManagerList(listApps: List<DBModelAppInfo>, context: Context, packageManager: PackageManager) {

    applyStatusBarColor(R.color.white)
    binding.loadingLayout.visibility = View.GONE
    binding.contentLayout.visibility = View.VISIBLE
    if (dialog?.isShowing == true) {
        dialog?.dismiss()
    }
    this.binding.progressView.pauseAnimation()
    // Both lists are cleared first, so a repeated call replaces their contents instead of
    // appending to them.
    this.allApps.clear()
    this.pendingApps.clear()
    for (appInfo in listApps) {
        if (appInfo.isUserApp) {
            // User apps signed with the platform key are skipped
            if (appInfo.packname != context.packageName && appInfo.packname.let { it == null || packageManager.checkSignatures("android", it) != 0 }) {
                this.scannedSize += appInfo.pkgSize
                this.allApps.add(appInfo)
            }
        } else if (appInfo.packname != context.packageName) {
            this.pendingApps.add(appInfo)
        }
    }
    exitDialogEnabled = false
    if (totalStorageBytes > 0) {

        // The reported percentage is scannedSize * 100 / totalSize, truncated; for example 500 of
        // 2000 gives 25.
        adCloseListener?.invoke(
            this.allApps.size,
            (scannedSize * 100 / totalSize).toInt(),
            "AppsManager"
        )

        binding.appsCountText.text = "${allApps.size} ${getString(R.string.apps_on_device)} (${totalStorageText})"
    }
    if (this.allApps.size > 0) {
        val menuAdapter = this.appListAdapter
        if (menuAdapter != null) {
            menuAdapter.source  = this.allApps
            menuAdapter.notifyDataSetChanged()
        }
    } else {
        this.binding.header.emptyState.visibility = View.VISIBLE
        this.binding.emptyView.visibility = View.VISIBLE
        this.binding.emptyAnimation.playAnimation()
        this.binding.emptyLayout.visibility = View.VISIBLE
        this.binding.header.listContainer.visibility = View.GONE
    }
    if (dialog?.isShowing == true) {
        dialog?.dismiss()
    }

    loadAmListAd()
}
