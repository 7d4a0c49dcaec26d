/*
 * Each declaration below forwards to the AppUtilsKt member of the same name, passing its arguments
 * unchanged and returning what that member returns. The properties keep no value of their own: get
 * and set go straight to AppUtilsKt, so both sides see one shared value. Extension forms sit
 * beside plain functions for callers that prefer receiver syntax.
 */
@file:Suppress("unused")

package app.helpers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.database.Cursor
import android.view.Window
import app.battery.PermissionFragment
import app.duplicates.ImageInfo
import app.paywall.UiUpdateLambda
import app.ui.handlers.ActivityActionHandler
import app.ui.handlers.AppSettingsCallback
import app.ui.handlers.DuplicateListCallback
import app.ui.handlers.MainProgressUpdater
import app.ui.handlers.MainToggleHandler
import app.ui.handlers.WtsPageCallback
import dialogs.DialogActionListener

// The members of AppUtilsKt under the top-level names that callers import from app.helpers,
// with the extension forms some of them use.

var adCloseListener: MainProgressUpdater?
    get() = AppUtilsKt.adCloseListener
    set(value) { AppUtilsKt.adCloseListener = value }
/**
 * Like adCloseListener, a write here replaces what AppUtilsKt holds, and writing null leaves it
 * null there; the same goes for every property down to storagePermissionListener.
 */
var adListener: ActivityActionHandler?
    get() = AppUtilsKt.adListener
    set(value) { AppUtilsKt.adListener = value }
var adWrapper: AppSettingsCallback?
    get() = AppUtilsKt.adWrapper
    set(value) { AppUtilsKt.adWrapper = value }
/**
 * bannerAd, nativeAd and progressinvoke share a type, but each reads and writes its own AppUtilsKt
 * member.
 */
var bannerAd: DuplicateListCallback?
    get() = AppUtilsKt.bannerAd
    set(value) { AppUtilsKt.bannerAd = value }
var consentForm: WtsPageCallback?
    get() = AppUtilsKt.consentForm
    set(value) { AppUtilsKt.consentForm = value }
var dispatcher: UiUpdateLambda?
    get() = AppUtilsKt.dispatcher
    set(value) { AppUtilsKt.dispatcher = value }
var loadState: MainToggleHandler?
    get() = AppUtilsKt.loadState
    set(value) { AppUtilsKt.loadState = value }
var nativeAd: DuplicateListCallback?
    get() = AppUtilsKt.nativeAd
    set(value) { AppUtilsKt.nativeAd = value }
var progressinvoke: DuplicateListCallback?
    get() = AppUtilsKt.progressinvoke
    set(value) { AppUtilsKt.progressinvoke = value }
var storagePermissionListener: MainToggleHandler?
    get() = AppUtilsKt.storagePermissionListener
    set(value) { AppUtilsKt.storagePermissionListener = value }

fun configureStatusBar(isLight: Boolean, activity: Activity?) = AppUtilsKt.configureStatusBar(isLight, activity)
fun createInfoDialog(context: Context, info: ImageInfo?) = AppUtilsKt.createInfoDialog(context, info)
fun formatFileSize(size: Long): String = AppUtilsKt.formatFileSize(size)
/**
 * Long.formatFileSize and formatFileSize(Long) would both compile to formatFileSize(long) in this
 * file's JVM class; the JvmName gives the extension its own Java name so the two do not clash.
 */
@JvmName("formatFileSizeOf")
fun Long.formatFileSize(): String = AppUtilsKt.formatFileSize(this)
fun getImageInfo(imagePath: String): ImageInfo? = AppUtilsKt.getImageInfo(imagePath)
fun getStringOrEmpty(cursor: Cursor, columnIndex: Int): String = AppUtilsKt.getStringOrEmpty(cursor, columnIndex)
/**
 * Same clash as above: on the JVM the receiver becomes the first parameter, which matches
 * getStringOrEmpty(Cursor, int).
 */
@JvmName("getStringOrEmptyOf")
fun Cursor.getStringOrEmpty(columnIndex: Int): String = AppUtilsKt.getStringOrEmpty(this, columnIndex)
fun hasAppOpPermission(context: Context): Boolean = AppUtilsKt.hasAppOpPermission(context)
fun hasBackgroundAppOp(context: Context): Boolean = AppUtilsKt.hasBackgroundAppOp(context)
fun hasOverlayPermission(context: Context): Boolean = AppUtilsKt.hasOverlayPermission(context)
fun hasStorageAccess(context: Context): Boolean = AppUtilsKt.hasStorageAccess(context)
fun isDarkMode(context: Context?): Boolean = AppUtilsKt.isDarkMode(context)
/**
 * The getter of an is-prefixed property keeps its name on the JVM, so without this it would clash
 * with isDarkMode(Context).
 */
@get:JvmName("isDarkModeOf")
val Context?.isDarkMode: Boolean get() = AppUtilsKt.isDarkMode(this)
fun isUsageStatsGranted(context: Context): Boolean = AppUtilsKt.isUsageStatsGranted(context)
fun isXiaomiDevice(): Boolean = AppUtilsKt.isXiaomiDevice()
/**
 * The spread operator passes params on as the varargs of AppUtilsKt.logEvent, so a call with no
 * extra strings sends none.
 */
fun logEvent(context: Context, eventName: String, vararg params: String) = AppUtilsKt.logEvent(context, eventName, *params)
fun openPlayStore(context: Context) = AppUtilsKt.openPlayStore(context)
/**
 * JvmName again avoids a clash with the plain function; the same holds for sendFeedbackEmailFrom
 * and setStatusBarThemeOf below.
 */
@JvmName("openPlayStoreFrom")
fun Context.openPlayStore() = AppUtilsKt.openPlayStore(this)
fun requestAllFilesAccess(context: Context, onSuccess: Activity?, fragment: PermissionFragment?) =
    AppUtilsKt.requestAllFilesAccess(context, onSuccess, fragment)
fun sendFeedbackEmail(context: Context) = AppUtilsKt.sendFeedbackEmail(context)
@JvmName("sendFeedbackEmailFrom")
fun Context.sendFeedbackEmail() = AppUtilsKt.sendFeedbackEmail(this)
fun setLanguage(context: Context, value: String) = AppUtilsKt.setLanguage(context, value)
fun setLightStatusBar(window: Window, isLight: Boolean) = AppUtilsKt.setLightStatusBar(window, isLight)
fun setStatusBarTheme(activity: Activity?, colorResId: Int) = AppUtilsKt.setStatusBarTheme(activity, colorResId)
@JvmName("setStatusBarThemeOf")
fun Activity.setStatusBarTheme(colorResId: Int) = AppUtilsKt.setStatusBarTheme(this, colorResId)
/**
 * Arguments go over in this exact order; swapping two of the String parameters, which share a
 * type, would still compile.
 */
fun showCustomDialog(
    activity: Activity, message: String?, positiveText: String?, negativeText: String?, type: Int,
    titleText: String?, callback: DialogActionListener?, animationIn: String?,
): Dialog = AppUtilsKt.showCustomDialog(activity, message, positiveText, negativeText, type, titleText, callback, animationIn)
