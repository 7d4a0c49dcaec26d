package app.ui.handlers

import android.content.pm.PackageInfo
import kotlinx.coroutines.delay
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity

/**
 * Shows scan progress as packageInfo's index in packageList divided by the list size; for example,
 * index 48 of 50 shows 96, while index 49 gives 98 and anything from 98 up is shown as 100. The 1
 * ms delay suspends once before each update.
 */
suspend fun AppManagerActivity.updateAppManagerProgress(packageList: List<PackageInfo>, packageInfo: PackageInfo, label: String) {
        delay(1L)
        val computedPercentage =
            (packageList.indexOf(packageInfo).toDouble() / packageList.size * 100).toInt()
        val percentage = if (computedPercentage < 98) computedPercentage else 100
        binding.progressView.setProgress(percentage * 0.01f)
        val percentageText = "$percentage %"
        binding.progressText.text = percentageText
    }
