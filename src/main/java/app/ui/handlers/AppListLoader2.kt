/*
 * Takes a finished app scan and shows it on AppManagerActivity's lifecycle scope. It appends the
 * apps to allApps, turns off the exit dialog and closes any open dialog. If the list has apps, it
 * feeds them to the adapter, reports their count and share of totalSize to adCloseListener, and
 * fills the count text. If the list is empty, it shows the empty-state views instead.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelAppInfo
import app.helpers.adCloseListener

/**
 * Returns the launched Job at once, and the body runs on the activity's lifecycleScope, so
 * destroying the activity cancels it.
 */
suspend fun loadAppList(activity: AppManagerActivity, scannedList: List<DBModelAppInfo>)  = activity.lifecycleScope.launch {
    val TAG = "AppsManager"

    activity.allApps.addAll(scannedList)

    activity.exitDialogEnabled = false
    // Dismiss dialog
    activity.dialog?.apply {
        if (isShowing) dismiss()
    }

    if (scannedList.isNotEmpty()) {
        val validApps = mutableListOf<DBModelAppInfo>().apply {
            var itemSize = 0L
            for (item in scannedList) {
                itemSize += item.pkgSize
                add(item)
            }

            activity.appListAdapter?.apply {
                source = scannedList

                notifyDataSetChanged()
            }

            val adSize = scannedList.size
            // Integer share of totalSize taken by the scanned apps: itemSize 250 with totalSize
            // 1000 gives 25. A totalSize of 0 or less gives 0, so there is no division by zero.
            val adPercent = if (activity.totalSize > 0) (itemSize * 100 / activity.totalSize).toInt() else 0

            adCloseListener?.invoke(adSize, adPercent, TAG)
        }

        activity.binding.appCountText.text =
            "${scannedList.size} ${activity.getString(
                R.string.apps
            )} (${activity.totalStorageText})"
    } else {
        activity.binding.apply {
            this.listLayout.emptyLayout.visibility = View.VISIBLE
            this.emptyTitle.visibility = View.VISIBLE
            this.emptyAnimation.playAnimation()
            this.emptyMessage.visibility = View.VISIBLE
            this.listLayout.listView.visibility = View.GONE
        }
    }
}
