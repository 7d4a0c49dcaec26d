/*
 * Gives app.logging.AppLogger a second name in this package, Logger.
 */
package logging

typealias Logger = app.logging.AppLogger
