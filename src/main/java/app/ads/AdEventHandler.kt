/*
 * Gives DelayedRecheck the further name AdEventHandler inside this package.
 */
package app.ads

typealias AdEventHandler = DelayedRecheck
