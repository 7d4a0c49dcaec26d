/*
 * Gives locale.LocaleHelper a second name; both denote the same class.
 */
package app.compat

typealias CompatHolder = locale.LocaleHelper
