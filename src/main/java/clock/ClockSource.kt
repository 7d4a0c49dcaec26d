/*
 * ClockSource is the clock package's name for timing.TimeSource.
 */
package clock

typealias ClockSource = timing.TimeSource
