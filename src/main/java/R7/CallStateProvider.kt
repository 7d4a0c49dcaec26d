/*
 * Lets code refer to app.callstate.CallStateProvider under the name R7.CallStateProvider.
 */
package R7

typealias CallStateProvider = app.callstate.CallStateProvider
