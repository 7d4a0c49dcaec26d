/*
 * Makes prefs.PrefsManager available in app.support.prefs under this name.
 */
package app.support.prefs

typealias PrefsManager = prefs.PrefsManager
