/*
 * Lets code refer to app.callscreen.CallScreenDelegate under the name L7.CallScreenDelegate.
 */
package L7

typealias CallScreenDelegate = app.callscreen.CallScreenDelegate
