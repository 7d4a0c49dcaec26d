/*
 * Reacts to ad loads and selection changes on the duplicate-files screen. The index fixed at
 * construction picks the branch and the type its argument is cast to. Indexes 0 and 1 reveal a
 * view once a native ad loads, 2 writes the selected-file count, and any other index ignores its
 * Boolean and starts the progress animation.
 */
package app.ui.handlers

import android.text.Html
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.logDebug
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

class DuplicateAdCallback(private val activity: DuplicateFilesActivity, private val index: Int) : (Any?) -> Any {
    override fun invoke(arg1: Any?): Any {
        val activity = activity
        when (index) {
            0 -> {
                val ad = arg1 as NativeAd
                         logDebug( "onAdLoaded","-->")
                (activity.binding.emptyState.messageText as FrameLayout).visibility = View.VISIBLE
            }
            1 -> {
                val ad = arg1 as NativeAd
                         logDebug( "onAdLoaded","-->")
                activity.binding.mainContent.contentLayout.visibility = View.VISIBLE
            }
            2 -> {
                val allSelect = arg1 as Int
                                if (activity != null){
                // Html.fromHtml with flags 0 needs API 24. The count and the files label sit
                // inside a red font tag, followed by the selected and title strings.
                activity.binding.mainContent.countText.text = Html.fromHtml("<font color=#f44c4c>$allSelect ${activity.getString(R.string.files)}  </font>${activity.getString(R.string.selected)} ${activity.getString(R.string.title_dup)}", 0)
                }
            }
            else -> {
                val isChecked = arg1 as Boolean
                // Runs AnimateProgressTask on the main thread in a new scope created for each
                // call.
                CoroutineScope(Dispatchers.Main).launch { AnimateProgressTask(activity).run() }
            }
        }
        return Unit
    }
}
