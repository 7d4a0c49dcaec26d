/*
 * Gives PrefsManager three more names: PrefStore, AppPrefs and AppPreferences.
 */
package prefs

typealias PrefStore = PrefsManager

typealias AppPrefs = PrefsManager

typealias AppPreferences = PrefsManager
