package com.milavia.aftercall.configuration.logger

/**
 * Lowest to highest. The after-call logger keeps messages at or above the chosen level; NONE keeps
 * none.
 */
enum class ACLoggerLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    CRITICAL,
    NONE,
}
