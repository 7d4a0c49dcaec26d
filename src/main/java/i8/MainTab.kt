/*
 * i8.MainTab and tabs.MainTab are one type; this alias only adds the package name.
 */
package i8

typealias MainTab = tabs.MainTab
