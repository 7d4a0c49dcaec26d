/*
 * headers code can name the dashboard toolbar binding, language.LanguageBinding, through this
 * alias.
 */
package headers

typealias LanguageBinding = language.LanguageBinding
