/*
 * Lets app.util callers name prefs.PrefsManager; both names denote one type.
 */
package app.util

typealias PrefsManager = prefs.PrefsManager
