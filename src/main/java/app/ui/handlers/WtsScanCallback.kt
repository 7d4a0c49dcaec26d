/*
 * Dispatches one-argument callbacks from scanning and ad loading on WtsAppCleanerActivity, picking
 * the job by kind. Kinds 0 and 1 reveal a native ad area once an ad has loaded, either the
 * nativeAdLayout frame or the suggestion layout container. Kind 2 writes the installed-app count
 * line, and any other kind restarts the finishing-progress job. Every branch returns Unit.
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
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

class WtsScanCallback(private val activity: WtsAppCleanerActivity, private val kind: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        val a = activity
        when (kind) {
            0 -> { // onAdLoaded
                // The ad object itself is not used; only its arrival matters.
                val ad = p1 as NativeAd
                logDebug("onAdLoaded", "-->")
                (a.getBinding().nativeAdLayout.adFrame as FrameLayout).setVisibility(View.VISIBLE)
                return Unit
            }
            1 -> { // onAdLoaded
                val ad = p1 as NativeAd
                logDebug("onAdLoaded", "-->")
                a.getBinding().suggestionLayout.nativeAdContainer.setVisibility(View.VISIBLE)
                return Unit
            }
            2 -> { // setMessage
                val message = p1 as Int
                if (a != null) {
                    // Mode 0 is the legacy HTML mode. With a count of 42, the line shows "42" and
                    // the apps_unit string in red, followed by apps_installed_on and this_device.
                    a.getBinding().suggestionLayout.countText.setText(
                        Html.fromHtml(
                            "<font color=#f44c4c>" + message + " " + a.getString(R.string.apps_unit) + "  </font>" +
                                    a.getString(R.string.apps_installed_on) + " " + a.getString(
                                R.string.this_device
                            ), 0
                        )
                    )
                }
                return Unit
            }
            else -> {
                p1 as Boolean
                // The previous job is cancelled first, so mediaScanJob tracks only one
                // progressFinish run at a time. The Boolean argument is only type-checked.
                a.mediaScanJob?.cancel(null)
                a.mediaScanJob = CoroutineScope(Dispatchers.Main).launch {
                    progressFinish(a)
                }
                return Unit
            }
        }
    }
}

// The screen keeps its binding in a property; this gives it under the name the branches call.
private fun WtsAppCleanerActivity.getBinding() = binding
