/*
 * Makes app.battery.AdCallback usable from package ads2 as AdCallback, unchanged.
 */
package ads2

typealias AdCallback = app.battery.AdCallback
