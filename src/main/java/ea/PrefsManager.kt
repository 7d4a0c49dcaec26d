/*
 * Lets package ea refer to prefs.PrefsManager by the shorter name PrefsManager.
 */
package ea

typealias PrefsManager = prefs.PrefsManager
