/*
 * These are thin wrappers with no logic of their own. Each passes its arguments straight to
 * AppUtilsKt and returns its result, so any change in behaviour belongs there.
 */
@file:Suppress("unused")

package app.utils

import android.app.Activity
import android.content.Context
import android.view.Window
import app.helpers.AppUtilsKt

// The members of app.helpers.AppUtilsKt under the names that callers import from app.utils.

fun extractVersionNumber(version: String): String = AppUtilsKt.extractVersionNumber(version)
fun formatFileSize(size: Long): String = AppUtilsKt.formatFileSize(size)
/**
 * The receiver becomes the first argument. The vararg is spread with *, so each string goes across
 * as its own parameter, not as one array.
 */
fun Context.logEvent(eventName: String, vararg params: String) = AppUtilsKt.logEvent(this, eventName, *params)
fun setLightStatusBar(window: Window, isLight: Boolean) = AppUtilsKt.setLightStatusBar(window, isLight)
fun setStatusBarTheme(activity: Activity?, colorResId: Int) = AppUtilsKt.setStatusBarTheme(activity, colorResId)
