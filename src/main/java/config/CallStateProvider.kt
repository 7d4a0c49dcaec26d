/*
 * Lets config code use app.callstate.CallStateProvider under its short name.
 */
package config

typealias CallStateProvider = app.callstate.CallStateProvider
