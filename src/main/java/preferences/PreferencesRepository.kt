/*
 * Makes app.repository.PreferencesRepository available in the preferences package under the same
 * name.
 */
package preferences

typealias PreferencesRepository = app.repository.PreferencesRepository
