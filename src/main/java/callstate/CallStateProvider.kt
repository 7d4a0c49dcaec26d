/*
 * Lets callstate code use app.callstate.CallStateProvider under its short name.
 */
package callstate

typealias CallStateProvider = app.callstate.CallStateProvider
