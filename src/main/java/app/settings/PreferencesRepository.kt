/*
 * Lets app.settings code use the SIM-contacts repository under this name.
 */
package app.settings

typealias PreferencesRepository = app.repository.PreferencesRepository
