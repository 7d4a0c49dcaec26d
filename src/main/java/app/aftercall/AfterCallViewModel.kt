/*
 * Lets this package call app.domain.AfterCallViewModel simply AfterCallViewModel.
 */
package app.aftercall

typealias AfterCallViewModel = app.domain.AfterCallViewModel
