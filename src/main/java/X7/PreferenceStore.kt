/*
 * Lets code refer to app.contacts.PreferenceStore under the name X7.PreferenceStore.
 */
package X7

typealias PreferenceStore = app.contacts.PreferenceStore
