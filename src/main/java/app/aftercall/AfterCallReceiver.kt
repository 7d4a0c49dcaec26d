/*
 * Lets this package call app.domain.AfterCallReceiver simply AfterCallReceiver.
 */
package app.aftercall

typealias AfterCallReceiver = app.domain.AfterCallReceiver
