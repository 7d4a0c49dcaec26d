package com.vungle.ads

import android.view.View
import android.widget.TextView
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import java.util.concurrent.CountDownLatch

/**
 * The app's own runnables, told apart by kind (an app class despite its package):
 *  - 17: a worker thread's body that releases the latch its starter waits on;
 *  - 20: the duplicate screen's done page, a second after its animation: shows the result message;
 *  - 22: last step of the exit dialog's star animation, posted at 1000 ms: the stars are filled,
 *    so the "rate now" text, disabled and dimmed until now, becomes usable.
 *  - 23: the WhatsApp cleaner's done page, a second after its animation: shows the result message.
 */
class Z_2(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            17 -> (second as CountDownLatch).countDown()
            20 -> {
                val activity = first as DuplicateFilesActivity
                activity.binding.mainContent.countText.text = second as String
                activity.binding.mainContent.headerLayout.visibility = View.VISIBLE
            }
            22 -> {
                val rateNow = second as TextView
                rateNow.isEnabled = true
                rateNow.background?.clearColorFilter()
            }
            23 -> {
                val activity = first as WtsAppCleanerActivity
                activity.binding.doneText.text = second as String
                activity.binding.doneText.visibility = View.VISIBLE
            }
        }
    }
}
