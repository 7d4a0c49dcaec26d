/*
 * Lets the name AppGlobals stand for locale.LocaleHelper; both names denote one type.
 */
package globals

typealias AppGlobals = locale.LocaleHelper
