/*
 * Makes prefs.PrefsManager available in app.prefs under this name.
 */
package app.prefs

typealias PrefsManager = prefs.PrefsManager
