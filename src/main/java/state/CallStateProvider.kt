/*
 * Lets package state name app.callstate.CallStateProvider as CallStateProvider.
 */
package state

typealias CallStateProvider = app.callstate.CallStateProvider
