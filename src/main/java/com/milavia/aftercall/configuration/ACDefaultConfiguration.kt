/*
 * Applies the library's start-up configuration in a fixed order. The logger level is set first,
 * then the dependency container, then environment, navigation and ads settings are pushed into the
 * injected CallStateProvider. Once the provider holds all three, it and the log level are handed
 * to NotificationController to store, and analytics are sent last. Every collaborator comes from
 * Koin, so nothing may be injected before setUpKoin has run.
 */
package com.milavia.aftercall.configuration

import analytics.AnalyticsTracker
import android.content.Context
import androidx.annotation.Keep
import app.di.KoinInitializer
import app.util.tagFor
import com.milavia.aftercall.configuration.logger.ACLoggerLevel
import com.milavia.aftercall.configuration.models.ACAdsConfiguration
import com.milavia.aftercall.configuration.models.ACEnvironment
import com.milavia.aftercall.configuration.models.ACNavigationConfiguration
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import state.CallStateProvider
import storage.NotificationController

/**
 * Kept from code shrinking; each dependency is fetched lazily with by inject() inside the method
 * that uses it rather than held in a field.
 */
@Keep
internal class ACDefaultConfiguration : ACConfiguration, KoinComponent {

    private fun setUpLoggerLevel(logLevel: ACLoggerLevel) {
        // Runs before anything else logs, so every later message in initialize is filtered at the
        // caller's level.
        AppLogger.logLevel = logLevel
        AppLogger.info("configuration setUp logLevel: $logLevel", tag = tagFor(this))
    }

    private fun setUpKoin(context: Context) {
        // Koin is only initialized when no instance exists yet, so a repeated initialize call
        // reuses the existing container.
        if (KoinInitializer.isInitialized().not()) {
            AppLogger.info("configuration Koin is not initialize", tag = tagFor(this))
            KoinInitializer.initialize(context)
        }
    }

    private fun setUpEnvironment(environment: ACEnvironment) {
        // The delegate resolves from Koin on first access, which is the next line, so Koin must
        // already be running.
        val callStateProvider: CallStateProvider by inject()
        callStateProvider.setUpEnvironment(environment)
        AppLogger.info("setUp configuration environment: $environment", tag = tagFor(this))
    }

    private fun setUpConfiguration(navConfig: ACNavigationConfiguration) {
        val callStateProvider: CallStateProvider by inject()
        callStateProvider.setUpConfiguration(navConfig)
        // Blank names are only logged as errors; the configuration is already stored on the
        // provider and initialization carries on.
        if (navConfig.applicationContactDetailActivityName.isBlank()) {
            AppLogger.error("configuration setUp empty activity for required applicationMainActivityName", tag = tagFor(this))
        }
        if (navConfig.afterCallTabHomeFragmentName.isBlank()) {
            AppLogger.error("configuration setUp empty fragment for required afterCallMoreOptionsFragmentName", tag = tagFor(this))
        }
        if (navConfig.afterCallTabMoreOptionsFragmentName.isBlank()) {
            AppLogger.error("configuration setUp empty fragment for required afterCallMoreOptionsFragmentName", tag = tagFor(this))
        }
    }

    private fun setUpAds(
        context: Context,
        adsConfig: ACAdsConfiguration,
    ) {
        val callStateProvider: CallStateProvider by inject()
        callStateProvider.setUpAds(context, adsConfig)
    }

    private fun storeAllConfigurationData() {
        val callStateProvider: CallStateProvider by inject()
        val notificationController: NotificationController by inject()
        // Runs after the three setUp calls, so the stored provider reflects the environment,
        // navigation and ads settings.
        notificationController.store(callStateProvider)
        notificationController.store(AppLogger.logLevel)
        AppLogger.info("configuration afterCall store allConfigurationData: $callStateProvider", tag = tagFor(this))
    }

    private fun sendAnalytics() {
        val analyticsTracker: AnalyticsTracker by inject()
        analyticsTracker.sendAnalytics()
    }

    override fun initialize(
        context: Context,
        environment: ACEnvironment,
        loggerLevel: ACLoggerLevel,
        navigationConfiguration: ACNavigationConfiguration,
        adsConfiguration: ACAdsConfiguration,
    ) {
        setUpLoggerLevel(loggerLevel)
        AppLogger.debug("Initialize AfterCall library configuration started", tag = tagFor(this))
        setUpKoin(context)
        setUpEnvironment(environment)
        setUpConfiguration(navigationConfiguration)
        setUpAds(context, adsConfiguration)
        storeAllConfigurationData()
        sendAnalytics()
        AppLogger.debug("Initialize AfterCall library configuration ended", tag = tagFor(this))
    }

}
