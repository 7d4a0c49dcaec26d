/*
 * Runs one of two jobs for ZenbeBexActivity, picked by kind. Kind 0 turns the finished junk scan
 * into the suggestion screen. It plays the done animation, may load a native ad, and fills the
 * junk and storage summaries from values kept in AppNavigator.storage. It then hides the scan and
 * processing views, shows the result, logs an event and may ask for a rating. Any other kind opens
 * VPermTutorialActivity with an all-files title and body. Both kinds skip their work once the
 * activity is destroyed, and their screen changes also need a current context.
 */
package app.ui.handlers

import android.content.Intent
import android.text.Html
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import ads2.LiveDataObserver
import ads2.NativeAdManager
import com.airbnb.lottie.LottieAnimationView
import com.hm.admanagerx.AdConfigManager
import config.RemoteConfig
import kotlin.jvm.internal.Ref
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.VPermTutorialActivity
import app.dispatch.AppNavigator
import app.paywall.UiUpdateLambda
import utils.countInBackground
import utils.extractVersionNumber
import utils.logEvent
import utils.showRatingDialogIfNeeded
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

class ZenbeBexRunnable(private val activity: ZenbeBexActivity, private val kind: Int) : Runnable {

    override fun run() {
        val a = activity
        when (kind) {
            // The done animation plays before any context check, so it runs even when
            // currentActivity is null.
            0 -> if (!a.isDestroyed) {
                a.getBinding().suggestionLayout.doneAnimation.playAnimation()
                // The ad loads only when the remote flag is true; on load, ZenbeBexCallback kind 0
                // reveals the container.
                if (RemoteConfig.get().getBoolean("is_show_junk_suggest_native")) {
                    NativeAdManager.loadNativeAd(a,
                        AdConfigManager.JUNK_SUGGEST_NATIVE_AD, a.getBinding().suggestionLayout.nativeAdContainer,
                        ZenbeBexCallback(a, 0), AdLogCallback(6)
                    )
                }
                a.currentActivity?.let { context ->
                    if (a.loadingDialog?.isShowing == true) a.loadingDialog?.dismiss()
                    // Everything that reads stored values needs scanActivity, but the
                    // processing-view changes further down do not.
                    a.scanActivity?.let {
                        // countInBackground runs in the activity's lifecycleScope and reports to
                        // ZenbeBexCallback kind 1, which writes the count line.
                        countInBackground(a.lifecycleScope, it, ZenbeBexCallback(a, 1))
                        // The text is shown only if the stored value is non-blank, the number
                        // extracted from it is non-empty, and that number parses above 0.0. For
                        // example, an extracted 0 leaves junkText untouched.
                        if (AppNavigator.storage(it).getString("JunkSavedValue")?.trim()
                            ?.isNotEmpty() == true && AppNavigator.storage(it).getString("JunkSavedValue")
                                ?.let { it1 -> extractVersionNumber(it1) }?.isNotEmpty() == true &&
                            AppNavigator.storage(it).getString("JunkSavedValue")
                                ?.let { it1 -> extractVersionNumber(it1) }
                                ?.toDouble()!! > 0.0
                        ) {
                            a.getBinding().suggestionLayout.junkText.setText(
                                Html.fromHtml(
                                    "<font color=#f44c4c>" + AppNavigator.storage(it)
                                        .getString("JunkSavedValue") + "  </font>" + a.getString(R.string.junk_cleaned_suffix),0
                                )
                            )
                        }
                        // This is checked after JunkSavedValue, so when both pass, the JunkFound
                        // text is the one left in junkText.
                        if (AppNavigator.storage(it).getString("JunkFound")?.trim()
                                ?.isNotEmpty() == true && AppNavigator.storage(it).getString("JunkFound")
                                ?.let { it1 -> extractVersionNumber(it1) }?.isNotEmpty() == true &&
                            AppNavigator.storage(it).getString("JunkFound")
                                ?.let { it1 -> extractVersionNumber(it1) }
                                ?.toDouble()!! > 0.0
                        ) {
                            a.getBinding().suggestionLayout.junkText.setText(
                                Html.fromHtml(
                                    "<font color=#f44c4c>" + AppNavigator.storage(it)
                                        .getString("JunkFound") + "  </font>" + a.getString(R.string.junk_cleaned_suffix),0
                                )
                            )
                        }
                        // The scan layout is hidden here only when scanActivity exists.
                        a.getBinding().scanLayout.setVisibility(View.GONE)
                        // The observer is bound to the activity's lifecycle, and the database
                        // instance reaches UiUpdateLambda through a Ref holder.
                        val appDatabase = AppDatabase.getInstance(activity)
                        appDatabase.dao().liveData().observe(activity,
                            LiveDataObserver(
                                4,
                                UiUpdateLambda(7, activity, Ref.ObjectRef<Any>().also { it.element = appDatabase })
                            )
                        )
                        var dbTotalDataSuggestion = AppNavigator.storage(activity).getString("WATSAPPFILESDATA")
                        var dbWhatsAppVideoSuggestion = AppNavigator.storage(activity).getString("WHATSAPPVIDEODATA")
                        var dbWhatsAppImagesSuggestion = AppNavigator.storage(activity).getString("WHATSAPPPhotoDATA")
                        var dbWhatsAppTotalDataSuggestion = AppNavigator.storage(activity).getString("WHATSAPPTOTALLDATA")

                        // A non-empty total picks the filled layout. When the total is null or
                        // empty, the empty layout is shown and the three part values are not
                        // displayed.
                        if (dbWhatsAppTotalDataSuggestion != null && dbWhatsAppTotalDataSuggestion.length > 0) {
                            a.getBinding().suggestionLayout.whatsAppLayout.setVisibility(View.VISIBLE)
                            a.getBinding().suggestionLayout.whatsAppEmptyLayout.setVisibility(View.GONE)
                            // Each part shows "0 KB" when its stored string is empty, and the
                            // stored value itself otherwise.
                            if (dbTotalDataSuggestion != null && dbTotalDataSuggestion.length == 0) {
                                a.getBinding().suggestionLayout.whatsAppFilesText.setText("0 KB")
                            } else {
                                a.getBinding().suggestionLayout.whatsAppFilesText.setText(dbTotalDataSuggestion)
                            }
                            if (dbWhatsAppImagesSuggestion != null && dbWhatsAppImagesSuggestion.length == 0) {
                                a.getBinding().suggestionLayout.whatsAppPhotosText.setText("0 KB")
                            } else {
                                a.getBinding().suggestionLayout.whatsAppPhotosText.setText(dbWhatsAppImagesSuggestion)
                            }
                            if (dbWhatsAppVideoSuggestion != null && dbWhatsAppVideoSuggestion.length == 0) {
                                a.getBinding().suggestionLayout.whatsAppVideosText.setText("0 KB")
                            } else {
                                a.getBinding().suggestionLayout.whatsAppVideosText.setText(dbWhatsAppVideoSuggestion)
                            }
                            a.getBinding().suggestionLayout.whatsAppTotalText.setText(dbWhatsAppTotalDataSuggestion)
                        } else {
                            a.getBinding().suggestionLayout.whatsAppLayout.setVisibility(View.GONE)
                            a.getBinding().suggestionLayout.whatsAppEmptyLayout.setVisibility(View.VISIBLE)
                        }
                    }

                    // Updating Processing View Visibility
                    (a.getBinding().processingLayout.container as ConstraintLayout).setVisibility(View.GONE)
                    (a.getBinding().processingLayout.animationView as LottieAnimationView).pauseAnimation()
                    (a.getBinding().processingLayout.animationView as LottieAnimationView).setVisibility(View.GONE)
                    a.getBinding().suggestionLayout.resultContent.setVisibility(View.VISIBLE)
                    a.getBinding().suggestionLayout.resultFooter.setVisibility(View.VISIBLE)
                    // A non-empty launchSource picks the first-clean event; an empty one picks the
                    // event for the main-screen flow.
                    if (a.launchSource.length > 0) {
                        a.logEvent("first_junk_files_cleaned_scr_show",
                            "this screen will open after when the user clicked on the Clean button on the Junk Files Screen coming from splash")
                    } else {
                        a.logEvent("main_scr_JF_suggestion_screen_open",
                            "Suggestion screen open, after when the user clicked on the Clean button on the Junk Files screen")
                    }
                    if (a.shouldShowRating) {
                        showRatingDialogIfNeeded(context)
                    }
                }
            }
            else -> {
                // Opens the permission tutorial screen
                a.currentActivity?.let { localcontext ->
                    if (a.isDestroyed) return
                    val intent = Intent(localcontext, VPermTutorialActivity::class.java)
                    // The Title and Body extras carry the tutorial's text as already-resolved
                    // strings.
                    intent.putExtra("Title", a.getString(R.string.storage_access_title_all_files))
                    intent.putExtra("Body", a.getString(R.string.all_files_tutorial_body))
                    // Together the flags give a new task, no transition animation, no recents
                    // entry and reorder-to-front. With reorder-to-front, a tutorial instance
                    // already in the task is brought forward instead of a second one being
                    // stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_NO_ANIMATION or
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    a.startActivity(intent)
                }
            }
        }
    }
}
