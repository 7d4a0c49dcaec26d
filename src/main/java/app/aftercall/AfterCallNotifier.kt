/*
 * Lets this package call app.domain.AfterCallNotifier simply AfterCallNotifier.
 */
package app.aftercall

typealias AfterCallNotifier = app.domain.AfterCallNotifier
