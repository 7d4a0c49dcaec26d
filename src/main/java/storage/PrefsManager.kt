/*
 * Lets package storage name prefs.PrefsManager as PrefsManager.
 */
package storage

typealias PrefsManager = prefs.PrefsManager
