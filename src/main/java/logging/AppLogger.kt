/*
 * Makes app.logging.AppLogger available in the logging package under the same name.
 */
package logging

typealias AppLogger = app.logging.AppLogger
