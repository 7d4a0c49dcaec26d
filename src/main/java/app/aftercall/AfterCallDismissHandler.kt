/*
 * Lets this package call app.domain.AfterCallDismissHandler simply AfterCallDismissHandler.
 */
package app.aftercall

typealias AfterCallDismissHandler = app.domain.AfterCallDismissHandler
