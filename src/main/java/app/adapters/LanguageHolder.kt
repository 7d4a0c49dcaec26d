/*
 * Makes the nested ua.LanguageAdapter.LanguageHolder usable from app.adapters as LanguageHolder.
 */
package app.adapters

typealias LanguageHolder = ua.LanguageAdapter.LanguageHolder
