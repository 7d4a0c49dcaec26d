/*
 * Gives callers in the utils package top-level properties and functions, each of which passes
 * straight to the matching member of app.helpers.AppUtilsKt. Reads and writes therefore reach the
 * shared state held there. Some names differ from their targets: both counter and interAdCounter
 * read and write AppUtilsKt.counter, countInBackground calls launchWithContext, and the longer
 * createInfoDialog overload calls showCustomDialog. The extension forms pass their receiver as the
 * context or activity argument. JvmName keeps two of these extensions from clashing on the JVM
 * with the functions that take the context as a parameter.
 */
@file:Suppress("unused")

package utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Window
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import app.duplicates.ImageInfo
import app.helpers.AppUtilsKt
import app.ui.handlers.ActivityActionHandler
import app.ui.handlers.AppSettingsCallback
import app.ui.handlers.LanguageOrStatusBarHandler
import app.ui.handlers.MainToggleHandler
import dialogs.DialogActionListener

// The members of app.helpers.AppUtilsKt under the names that callers import from utils.

var adListener: ActivityActionHandler?
    get() = AppUtilsKt.adListener
    set(value) { AppUtilsKt.adListener = value }
var adLoader: LanguageOrStatusBarHandler?
    get() = AppUtilsKt.adLoader
    set(value) { AppUtilsKt.adLoader = value }
var adWrapper: AppSettingsCallback?
    get() = AppUtilsKt.adWrapper
    set(value) { AppUtilsKt.adWrapper = value }
var counter: Int
    get() = AppUtilsKt.counter
    set(value) { AppUtilsKt.counter = value }
/**
 * Another name for counter, not a second count. Setting interAdCounter to 5 makes counter read 5,
 * and the other way round.
 */
var interAdCounter: Int
    get() = AppUtilsKt.counter
    set(value) { AppUtilsKt.counter = value }
var rewardState: MainToggleHandler?
    get() = AppUtilsKt.rewardState
    set(value) { AppUtilsKt.rewardState = value }
var scanCallback: ((Any?) -> Any)?
    get() = AppUtilsKt.scanCallback
    set(value) { AppUtilsKt.scanCallback = value }

fun configureStatusBar(isLight: Boolean, activity: Activity?) = AppUtilsKt.configureStatusBar(isLight, activity)
/**
 * Makes the same call as launchWithContext below, under a second name.
 */
fun countInBackground(scope: LifecycleCoroutineScope, context: Context?, callback: ((Any?) -> Any?)?) =
    AppUtilsKt.launchWithContext(scope, context, callback)
fun createInfoDialog(context: Context, info: ImageInfo?) = AppUtilsKt.createInfoDialog(context, info)
/**
 * Takes the same arguments in the same order as Activity.showCustomDialog, but with the activity
 * passed explicitly.
 */
fun createInfoDialog(
    context: Activity, message: String?, title: String?, description: String?, type: Int, button: String?,
    listener: DialogActionListener?, activitycontext: String?,
): Dialog = AppUtilsKt.showCustomDialog(context, message, title, description, type, button, listener, activitycontext)
fun extractVersionNumber(version: String): String = AppUtilsKt.extractVersionNumber(version)
fun formatFileSize(size: Long): String = AppUtilsKt.formatFileSize(size)
fun getImageInfo(imagePath: String): ImageInfo? = AppUtilsKt.getImageInfo(imagePath)
fun hasStorageAccess(context: Context): Boolean = AppUtilsKt.hasStorageAccess(context)
fun initAdManager(owner: LifecycleOwner) = AppUtilsKt.initAdManager(owner)
fun isDarkMode(context: Context?): Boolean = AppUtilsKt.isDarkMode(context)
fun Context.isNetworkConnected(): Boolean = AppUtilsKt.isNetworkConnected(this)
fun isPreferenceEnabled(context: Context): Boolean = AppUtilsKt.isPreferenceEnabled(context)
fun Context.isUsageStatsGranted(): Boolean = AppUtilsKt.isUsageStatsGranted(this)
fun launchWithContext(scope: LifecycleCoroutineScope, context: Context?, callback: ((Any?) -> Any?)?) =
    AppUtilsKt.launchWithContext(scope, context, callback)
/**
 * params are spread into the target's vararg, so they arrive as separate strings rather than as
 * one array element.
 */
fun logEvent(context: Context, eventName: String, vararg params: String) = AppUtilsKt.logEvent(context, eventName, *params)
/**
 * Without this JVM name, the extension and the function above would both compile to
 * logEvent(Context, String, String[]) and clash.
 */
@JvmName("logEventFrom")
fun Context.logEvent(eventName: String, vararg params: String) = AppUtilsKt.logEvent(this, eventName, *params)
fun logFirebaseEvent(context: Context, eventName: String?) = AppUtilsKt.logFirebaseEvent(context, eventName)
fun setLightStatusBar(window: Window, isLight: Boolean) = AppUtilsKt.setLightStatusBar(window, isLight)
fun setStatusBarTheme(activity: Activity?, colorResId: Int) = AppUtilsKt.setStatusBarTheme(activity, colorResId)
fun shouldAllowShortAction(): Boolean = AppUtilsKt.shouldAllowShortAction()
fun Activity.showCustomDialog(
    message: String?, title: String?, description: String?, type: Int, button: String?,
    listener: DialogActionListener?, activitycontext: String?,
): Dialog = AppUtilsKt.showCustomDialog(this, message, title, description, type, button, listener, activitycontext)
fun showRatingDialogIfNeeded(context: Context) = AppUtilsKt.showRatingDialogIfNeeded(context)
/**
 * Needed for the same reason as logEventFrom: both forms would otherwise compile to
 * showRatingDialogIfNeeded(Context).
 */
@JvmName("showRatingDialogIfNeededFrom")
fun Context.showRatingDialogIfNeeded() = AppUtilsKt.showRatingDialogIfNeeded(this)
