/*
 * Lets ui code use app.support.ViewLookup under the name ViewLookup.
 */
package ui

typealias ViewLookup = app.support.ViewLookup
