package app.ads

import android.widget.Button
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import widgets.RatingBarView

/**
 * Last step (kind 24) of the rate-us dialog's star animation, posted at 1000 ms: the stars are
 * filled, so the rate button, disabled and dimmed until now, becomes usable.
 */
class TimedRunnable(
    private val ratingBar: RatingBarView,
    private val button: Button,
    private val activity: MainActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            24 -> {
                button.isEnabled = true
                button.background?.clearColorFilter()
            }
        }
    }
}
