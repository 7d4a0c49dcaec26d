/*
 * Makes prefs.PrefsManager available in the preferences package under the same name.
 */
package preferences

typealias PrefsManager = prefs.PrefsManager
