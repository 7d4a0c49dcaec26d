/*
 * Lets junk.JunkItem be named JunkItem inside app.model; both denote one type.
 */
package app.model

typealias JunkItem = junk.JunkItem
