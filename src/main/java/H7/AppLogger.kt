/*
 * Lets code refer to app.logging.AppLogger under the name H7.AppLogger.
 */
package H7

typealias AppLogger = app.logging.AppLogger
