/*
 * Shows the results screen after a scan: the results adapter is refreshed when resultItems has
 * rows, then after a two-second pause isScanning is cleared and the scan views give way to the
 * result content, footer, status bar and the playing overlay. Views are touched directly, so it
 * must be called on the main thread, as junkFileDeleteTask does.
 */
package app.ui.handlers

import android.view.View
import kotlinx.coroutines.delay
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity

suspend fun scanUiUpdateTask(activity: ZenbeBexActivity) {
    val binding = activity.screenBinding

    // ✅ IF ITEMS FOUND
    if (activity.resultItems.isNotEmpty()) {

        val adapter = activity.resultAdapter
        adapter?.notifyDataSetChanged()
    }

    // delay suspends without blocking the main thread and keeps results hidden for at least two
    // seconds.
    delay(2000)

    try {

        activity.isScanning = false

        // HIDE EMPTY
        binding.layoutBinding.layoutEmpty.visibility = View.GONE

        binding.viewResult.animationView.pauseAnimation()

        // SHOW STATUS
        binding.statusBar.visibility = View.VISIBLE

        // SHOW CONTENT
        binding.viewResult.contentLayout.visibility = View.VISIBLE
        binding.viewResult.footerLayout.visibility = View.VISIBLE

        val overlay = binding.viewResult.lottieOverlay
        overlay.visibility = View.VISIBLE

        overlay.playAnimation()

    } catch (e: java.lang.Exception) {

        // The fallback applies a similar switch, also hiding loading and header, only while the
        // context is non-null.
        if (activity.context != null) {

            activity.isScanning = false

            // HIDE LOADING
            binding.layoutBinding.layoutLoading.visibility = View.GONE

            // HIDE HEADER
            binding.viewResult.headerLayout.visibility = View.GONE

            // SHOW CONTENT
            binding.viewResult.contentLayout.visibility = View.VISIBLE
            binding.viewResult.footerLayout.visibility = View.VISIBLE

            val overlay = binding.viewResult.lottieOverlay
            overlay.visibility = View.VISIBLE

            overlay.playAnimation()

            // SHOW STATUS
            binding.statusBar.visibility = View.VISIBLE

            binding.layoutBinding.layoutEmpty.visibility = View.GONE
        }
    }
}
