package com.unity3d.services.banners.view

import android.content.Intent
import android.os.Build
import com.milavia.aftercall.presentation.main.ACMainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.VPermTutorialActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity

/**
 * Delayed steps of several screens, chosen by [kind] (the minified build merged them into this
 * one Runnable): 10 writes a changed keys map of the crash-reporting user metadata; 15 hides
 * the after-call ad loader once the ad slot has settled; 16 shows the
 * WhatsApp cleaner's all-files tutorial over the settings page its permission dialog opened (R on).
 */
class a_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> (target as E6.r_2).a()
            15 -> (target as ACMainActivity).hideAdLoader()
            16 -> {
                val activity = target as WtsAppCleanerActivity
                if (!activity.isDestroyed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val intent = Intent(activity, VPermTutorialActivity::class.java)
                    intent.putExtra("Title", activity.getString(R.string.storage_access_title_all_files))
                    intent.putExtra("Body", activity.getString(R.string.all_files_tutorial_body))
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    )
                    activity.startActivity(intent)
                }
            }
        }
    }
}
