/*
 * Makes junk.JunkItem available in the models package under the same name.
 */
package models

typealias JunkItem = junk.JunkItem
