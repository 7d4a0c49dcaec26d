/*
 * Makes app.battery.AdCallback usable from package adcallbacks as AdCallback, unchanged.
 */
package adcallbacks

typealias AdCallback = app.battery.AdCallback
