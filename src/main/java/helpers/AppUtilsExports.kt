/*
 * Mirrors app.helpers.AppUtilsKt one member at a time. Every property reads and writes straight
 * through to the AppUtilsKt property, so both names share one value. Every function passes its
 * arguments on unchanged and returns whatever AppUtilsKt returns. Several functions come twice,
 * once taking the receiver as a parameter and once as an extension; both forms reach the same
 * AppUtilsKt call, and the extension forms carry their own JVM names.
 */
@file:Suppress("unused")

package helpers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import app.helpers.AppUtilsKt
import app.paywall.UiUpdateLambda
import app.ui.handlers.DuplicateListCallback
import app.ui.handlers.LanguageOrStatusBarHandler
import app.ui.handlers.MainProgressUpdater
import app.ui.handlers.MainToggleHandler
import app.ui.handlers.WtsPageCallback
import dialogs.DialogActionListener

// The members of app.helpers.AppUtilsKt under the names that callers import from helpers.

val phoneStatePermissions: Array<String> get() = AppUtilsKt.phoneStatePermissions
/**
 * These vars keep no backing field: setting adCloseListener here sets AppUtilsKt.adCloseListener,
 * and a later read from either side sees that value. Every var below follows the same pattern.
 */
var adCloseListener: MainProgressUpdater?
    get() = AppUtilsKt.adCloseListener
    set(value) { AppUtilsKt.adCloseListener = value }
var adHelper: DuplicateListCallback?
    get() = AppUtilsKt.adHelper
    set(value) { AppUtilsKt.adHelper = value }
var adLoader: LanguageOrStatusBarHandler?
    get() = AppUtilsKt.adLoader
    set(value) { AppUtilsKt.adLoader = value }
var bannerAd: DuplicateListCallback?
    get() = AppUtilsKt.bannerAd
    set(value) { AppUtilsKt.bannerAd = value }
var consentForm: WtsPageCallback?
    get() = AppUtilsKt.consentForm
    set(value) { AppUtilsKt.consentForm = value }
var counter: Int
    get() = AppUtilsKt.counter
    set(value) { AppUtilsKt.counter = value }
var dispatcher: UiUpdateLambda?
    get() = AppUtilsKt.dispatcher
    set(value) { AppUtilsKt.dispatcher = value }
var eventSink: ((Any?) -> Any?)?
    get() = AppUtilsKt.eventSink
    set(value) { AppUtilsKt.eventSink = value }
var nativeAd: DuplicateListCallback?
    get() = AppUtilsKt.nativeAd
    set(value) { AppUtilsKt.nativeAd = value }
var rewardState: MainToggleHandler?
    get() = AppUtilsKt.rewardState
    set(value) { AppUtilsKt.rewardState = value }

fun configureStatusBar(isLight: Boolean, activity: Activity?) = AppUtilsKt.configureStatusBar(isLight, activity)
fun hasStorageAccess(context: Context): Boolean = AppUtilsKt.hasStorageAccess(context)
/**
 * A top-level extension on Context compiles to the same static method as hasStorageAccess(context)
 * above, taking one Context. The JvmName gives it a distinct JVM name so both forms can live in
 * this file.
 */
@JvmName("hasStorageAccessOf")
fun Context.hasStorageAccess(): Boolean = AppUtilsKt.hasStorageAccess(this)
fun hasUsageStatsAccess(context: Context): Boolean = AppUtilsKt.hasUsageStatsAccess(context)
fun initAdManager(owner: LifecycleOwner) = AppUtilsKt.initAdManager(owner)
/**
 * This is the same clash: without this name, both initAdManager forms would share one JVM
 * signature.
 */
@JvmName("initAdManagerOf")
fun LifecycleOwner.initAdManager() = AppUtilsKt.initAdManager(this)
fun isDarkMode(context: Context?): Boolean = AppUtilsKt.isDarkMode(context)
@JvmName("isDarkModeOf")
fun Context?.isDarkMode(): Boolean = AppUtilsKt.isDarkMode(this)
fun isPreferenceEnabled(context: Context): Boolean = AppUtilsKt.isPreferenceEnabled(context)
fun isUsageStatsGranted(context: Context): Boolean = AppUtilsKt.isUsageStatsGranted(context)
fun launchWithContext(scope: LifecycleCoroutineScope, context: Context?, callback: ((Any?) -> Any?)?) =
    AppUtilsKt.launchWithContext(scope, context, callback)
/**
 * The spread operator hands params on as AppUtilsKt's varargs, because an array can't be passed
 * there without it.
 */
fun logEvent(context: Context, eventName: String, vararg params: String) = AppUtilsKt.logEvent(context, eventName, *params)
fun logFirebaseEvent(context: Context, eventName: String?) = AppUtilsKt.logFirebaseEvent(context, eventName)
/**
 * The spread passes siteLinks on as varargs in the order given.
 */
fun setClickableSpans(textView: TextView, vararg siteLinks: Triple<String, String, android.view.View.OnClickListener>) =
    AppUtilsKt.setClickableSpans(textView, *siteLinks)
fun setLightStatusBar(window: Window, isLight: Boolean) = AppUtilsKt.setLightStatusBar(window, isLight)
fun setStatusBarTheme(activity: Activity?, colorResId: Int) = AppUtilsKt.setStatusBarTheme(activity, colorResId)
@JvmName("setStatusBarThemeOf")
fun Activity.setStatusBarTheme(colorResId: Int) = AppUtilsKt.setStatusBarTheme(this, colorResId)
fun shouldAllowLongAction(): Boolean = AppUtilsKt.shouldAllowLongAction()
fun shouldAllowShortAction(): Boolean = AppUtilsKt.shouldAllowShortAction()
fun showCustomDialog(
    activity: Activity, message: String?, positiveText: String?, negativeText: String?, type: Int,
    titleText: String?, callback: DialogActionListener?, animationIn: String?,
): Dialog = AppUtilsKt.showCustomDialog(activity, message, positiveText, negativeText, type, titleText, callback, animationIn)
/**
 * Its JVM signature, Activity followed by the other seven parameters, matches the member form
 * above, so it needs its own name; the arguments go on by position.
 */
@JvmName("showCustomDialogOn")
fun Activity.showCustomDialog(
    message: String?, title: String?, description: String?, type: Int, button: String?,
    listener: DialogActionListener?, activitycontext: String?,
): Dialog = AppUtilsKt.showCustomDialog(this, message, title, description, type, button, listener, activitycontext)
