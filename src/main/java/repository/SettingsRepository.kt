/*
 * Lets package repository use app.repository.SettingsRepository under this name.
 */
package repository

typealias SettingsRepository = app.repository.SettingsRepository
