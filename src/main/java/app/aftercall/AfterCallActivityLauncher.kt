/*
 * Lets this package call app.domain.AfterCallActivityLauncher simply AfterCallActivityLauncher.
 */
package app.aftercall

typealias AfterCallActivityLauncher = app.domain.AfterCallActivityLauncher
