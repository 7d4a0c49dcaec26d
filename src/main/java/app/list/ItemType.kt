/*
 * Lets app.binding2.BindingType be named ItemType inside app.list; both denote one type.
 */
package app.list

typealias ItemType = app.binding2.BindingType
