/*
 * Lets this package use the confirm-dialog listener type under the name DialogActionListener.
 */
package dispatch

typealias DialogActionListener = app.dispatch.ConfirmDialogListener
