/*
 * Declares the one setup call of the after-call module, which takes the context, environment,
 * logging level, navigation settings and ads settings together.
 */
package com.milavia.aftercall.configuration

import android.content.Context
import com.milavia.aftercall.configuration.logger.ACLoggerLevel
import com.milavia.aftercall.configuration.models.ACAdsConfiguration
import com.milavia.aftercall.configuration.models.ACEnvironment
import com.milavia.aftercall.configuration.models.ACNavigationConfiguration

interface ACConfiguration {
    /**
     * Every setting is a required parameter, and none has a default value.
     */
    fun initialize(
        context: Context,
        environment: ACEnvironment,
        loggerLevel: ACLoggerLevel,
        navigationConfiguration: ACNavigationConfiguration,
        adsConfiguration: ACAdsConfiguration,
    )
}
