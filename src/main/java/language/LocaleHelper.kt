/*
 * language.LocaleHelper is locale.LocaleHelper itself, reachable from this package by this name.
 */
package language

typealias LocaleHelper = locale.LocaleHelper
