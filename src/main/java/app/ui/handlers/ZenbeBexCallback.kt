/*
 * Handles one-argument callbacks for ZenbeBexActivity's suggestion layout, picking the job by
 * kind. Kind 0 shows the native ad container once an ad loads. Kind 1 writes the installed-app
 * count line, and any other kind hides the ad card and container when passed true. Each branch
 * returns Unit.
 */
package app.ui.handlers

import android.text.Html
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import logging.logDebug
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

class ZenbeBexCallback(private val activity: ZenbeBexActivity, private val kind: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        val a = activity
        when (kind) {
            0 -> { // onAdLoaded
                val obj = p1 as NativeAd
                logDebug("onAdLoaded", "-->")
                a.getBinding().suggestionLayout.nativeAdContainer.setVisibility(View.VISIBLE)
                return Unit
            }
            1 -> { // setMessage
                val obj = p1 as Int
                // This is skipped when the activity has no current context, so a count that
                // arrives late leaves the text unchanged.
                if (a.currentActivity != null) {
                    a.getBinding().suggestionLayout.countText.setText(
                        Html.fromHtml(
                            "<font color=#f44c4c>" + obj + " " + a.getString(R.string.apps_unit) + "  </font>" +
                                    a.getString(R.string.apps_installed_on) + " " + a.getString(
                                R.string.this_device
                            ), 0
                        )
                    )
                }
                return Unit
            }
            else -> {
                val obj = p1 as Boolean
                // False leaves both views as they are.
                if (obj) {
                    a.getBinding().suggestionLayout.adCard.setVisibility(View.GONE)
                    a.getBinding().suggestionLayout.nativeAdContainer.setVisibility(View.GONE)
                }
                return Unit
            }
        }
    }
}
