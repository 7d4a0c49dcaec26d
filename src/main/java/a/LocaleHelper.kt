/*
 * Makes locale.LocaleHelper usable from package a as LocaleHelper, with no new behaviour.
 */
package a

typealias LocaleHelper = locale.LocaleHelper
