/*
 * Every public method fixes a level and ends in the private log, which filters against logLevel,
 * maps the level to a logcat priority and prints under the given tag.
 */
package app.logging

import android.util.Log
import com.milavia.aftercall.configuration.logger.ACLoggerLevel as Level

/**
 * The after-call module's logger. Messages below [logLevel] are dropped; the rest go to logcat
 * under the caller's tag.
 */
object AppLogger {

    /**
     * Setting either this or ACLoggerLevel changes the one shared threshold.
     */
    @JvmStatic
    var logLevel: Level = Level.ERROR

    /** The same level, under the name the receivers use. */
    @Suppress("PropertyName")
    var ACLoggerLevel: Level
        get() = logLevel
        set(value) {
            logLevel = value
        }

    private fun log(level: Level, message: String, tag: String) {
        // NONE silences everything; otherwise a level declared before logLevel in the enum is
        // dropped, so the threshold level itself still prints.
        if (logLevel == Level.NONE || level.ordinal < logLevel.ordinal) return
        // CRITICAL and any other level fall to ASSERT, logcat's highest priority.
        val priority = when (level) {
            Level.DEBUG -> Log.DEBUG
            Level.INFO -> Log.INFO
            Level.WARNING -> Log.WARN
            Level.ERROR -> Log.ERROR
            else -> Log.ASSERT
        }
        Log.println(priority, tag, message)
    }

    @JvmStatic
    fun debug(message: String, tag: String) = log(Level.DEBUG, message, tag)

    @JvmStatic
    fun info(message: String, tag: String) = log(Level.INFO, message, tag)

    @JvmStatic
    fun warning(message: String, tag: String) = log(Level.WARNING, message, tag)

    @JvmStatic
    fun warn(message: String, tag: String) = warning(message, tag)

    @JvmStatic
    fun error(message: String, tag: String) = log(Level.ERROR, message, tag)

    @JvmStatic
    fun critical(message: String, tag: String) = log(Level.CRITICAL, message, tag)

    @JvmStatic
    fun e(message: String, tag: String) = error(message, tag)

    @JvmStatic
    fun c(message: String, tag: String) = critical(message, tag)

    @JvmStatic
    fun logError(message: String, tag: String) = error(message, tag)

    @JvmStatic
    fun reportError(message: String, tag: String) = error(message, tag)

    @JvmStatic
    fun report(message: String, tag: String) = error(message, tag)

    /**
     * This public two-argument log differs from the private one by arity and always logs at ERROR,
     * not at a chosen level.
     */
    @JvmStatic
    fun log(message: String, tag: String) = error(message, tag)
}
