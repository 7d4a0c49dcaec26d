/*
 * Makes ua.LanguageAdapter usable from package app.adapters as LanguageAdapter.
 */
package app.adapters

typealias LanguageAdapter = ua.LanguageAdapter
