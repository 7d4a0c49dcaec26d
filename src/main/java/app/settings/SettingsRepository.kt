/*
 * Lets app.settings code use the call-to-contact matcher under this name.
 */
package app.settings

typealias SettingsRepository = app.repository.SettingsRepository
