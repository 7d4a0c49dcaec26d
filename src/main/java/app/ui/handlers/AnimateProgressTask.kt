/*
 * Plays the second half of the duplicate-scan animation, counting 51 to 100 on the Lottie view and
 * its label, then runs ShowResultsTask on the main dispatcher when the count reaches 100; nothing
 * happens if the activity is already destroyed.
 */
package app.ui.handlers

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

class AnimateProgressTask(private val activity: DuplicateFilesActivity) {

    suspend fun run() {
        if (!activity.isDestroyed) {
            for (i in 51..100) {
                // Fifty steps of 100 ms take about five seconds, and i * 0.01f maps 51..100 onto
                // Lottie progress 0.51..1.0.
                delay(100)
                (activity.binding().emptyState.progressAnimation as LottieAnimationView).setProgress(i * 0.01f)
                (activity.binding().emptyState.statusLabel as TextView).text = i.toString()

                if (i == 100) {
                    withContext(Dispatchers.Main) {
                        ShowResultsTask(activity).run()
                    }
                }
            }
        }
    }
}
