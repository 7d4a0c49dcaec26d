/*
 * Lets package session name app.callstate.CallStateProvider as CallStateProvider.
 */
package session

typealias CallStateProvider = app.callstate.CallStateProvider
