/*
 * Updates the drawer panel's progress display from a three-argument callback: a total item count,
 * a progress value and a source tag, cast in that order. The "AppsManager" tag shows the loading
 * bar and footer with the new progress and starts the activity's background load.
 * "AppsManagerUrgent" launches CounterTextUpdater in the activity's lifecycleScope, and any other
 * tag changes nothing.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.DrawerPanelBinding
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import utils.launchWithContext

class MainProgressUpdater(private val binding: DrawerPanelBinding, private val activity: MainActivity) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val totalItems = p1 as Int
                        val currentProgress = p2 as Int
                        val comingFrom = p3 as String

                      binding.apply {
                        when (comingFrom) {
                            "AppsManager" -> {
                                captionTen.text = "$totalItems ${activity.getString(R.string.files)}"
                                shadowView.visibility = View.GONE
                                separatorView.visibility = View.GONE
                                loadingBar.visibility = View.VISIBLE
                                footerLayout.visibility = View.VISIBLE
                                progressBar.progress = currentProgress
                                activity.startBackgroundLoad()
                            }

                            "AppsManagerUrgent" -> {
                                // lifecycleScope cancels this work when the activity is destroyed.
                                launchWithContext(activity.lifecycleScope, activity, CounterTextUpdater(binding, activity, 0))
                            }
                        }

                    }
                    return Unit
    }
}
