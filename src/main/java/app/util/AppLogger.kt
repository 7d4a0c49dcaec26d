/*
 * Makes app.logging.AppLogger usable from app.util as one and the same type.
 */
package app.util

typealias AppLogger = app.logging.AppLogger
