/*
 * The three environments that ACConfiguration.initialize can be given.
 */
package com.milavia.aftercall.configuration.models

enum class ACEnvironment {
    DEV,
    PRE,
    PRO,
}
