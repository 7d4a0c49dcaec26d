/*
 * Makes app.domain.PreferenceKey available in the preferences package under the same name.
 */
package preferences

typealias PreferenceKey = app.domain.PreferenceKey
