/*
 * On a reminder broadcast, makes sure Koin is started and then refreshes the session
 * configuration, which happens on every broadcast here. It reads an id, title and color from the
 * intent extras and posts a notification built by the companion buildNotification.
 * buildNotification creates the reminder channel when needed, sets a default title, sound,
 * vibration and color, and links the notification to the app's launch activity. Posting under the
 * extra's id means a reminder with the same id replaces the earlier one.
 */
package com.milavia.aftercall.commons.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.NotificationManager.IMPORTANCE_HIGH
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import androidx.core.app.NotificationCompat
import com.milavia.aftercall.R
import di.KoinHelper
import logging.AppLogger
import repository.ConfigurationRepository
import session.CallStateProvider
import utils.tagFor

class ACReminderReceiver : BroadcastReceiver() {

    private val logger by lazy { AppLogger }
    private val sessionConfiguration: CallStateProvider by lazy { KoinHelper.koin.get() }
    private val appConfiguration: ConfigurationRepository by lazy { KoinHelper.koin.get() }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        try {
            if (!KoinHelper.isStarted) {
                AppLogger.debug("on reminder received Koin for after call library is not initialize", tagFor())
                KoinHelper.start(context.applicationContext)
                // The second argument is true only when this broadcast started Koin itself.
                updateSessionConfiguration(context, true)
            } else {
                updateSessionConfiguration(context, false)
            }

            // A missing id or color extra becomes -1 and is used as-is, so reminders without an id
            // all share notification id -1.
            val id: Int = intent.getIntExtra("INTENT_DATA_ID", -1)
            val title = intent.getStringExtra("INTENT_DATA_TITLE").orEmpty()
            val color = intent.getIntExtra("INTENT_DATA_COLOR", -1)
            logger.info("on reminder received show notification with title: $title and color: $color}", tagFor())

            showNotification(context, id, title, color)
        } catch (e: Exception) {
            logger.error("on reminder received error exception: ${e.printStackTrace()}", tagFor())
        }
    }

    /**
     * There is no try here, so a failure ends onReceive in its catch block and no notification is
     * shown.
     */
    fun updateSessionConfiguration(context: Context, needUpdate: Boolean) {
        appConfiguration.loggerLevel.let {
            AppLogger.ACLoggerLevel = it
        }
        appConfiguration.callNotificationFactory?.let { factory ->
            sessionConfiguration.apply {
                adsConfiguration = factory.adsConfiguration
                isShowAfterCall = factory.isShowAfterCall
                navigationConfiguration = factory.navigationConfiguration
                environment = factory.environment
            }
        }
        sessionConfiguration.sessionNeedsUpdate = needUpdate
        sessionConfiguration.applyConfiguration(context)
        logger.info("on reminder received updateSessionConfiguration: $sessionConfiguration and LoggerLevel: ${AppLogger.ACLoggerLevel}}", tagFor())
    }

    fun showNotification(context: Context, id: Int, title: String, color: Int) {
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notification = buildNotification(context, notificationManager, title, color)
            // notify with an id that is already showing replaces that notification instead of
            // adding a second one.
            notificationManager.notify(id, notification.build())
        } catch (exception: Exception) {
            logger.error("on reminder received showNotification exception: ${exception.printStackTrace()}", tagFor())
        }
    }

    companion object {

        /**
         * The method lives in the companion so it can be used without a receiver instance. It
         * returns the builder, not a built notification, so callers can still change it.
         */
        fun buildNotification(
            context: Context,
            notificationManager: NotificationManager,
            title: String,
            color: Int,
        ): NotificationCompat.Builder {
            // A blank title, including one from a missing extra, falls back to the default
            // reminder string.
            val contentTitle = if (title.isBlank()) context.getString(R.string.ac_reminder) else title
            // Channels exist only from API 26. Creating a channel with an id that already exists
            // keeps its first importance and sound, and only its name and description are
            // refreshed.
            val builder = if (SDK_INT >= O) {
                val channelName = context.getString(R.string.ac_reminder_channel_name)
                val channel = NotificationChannel("com.milavia.aftercall.ReminderChannel", channelName, IMPORTANCE_HIGH).apply {
                    description = context.getString(R.string.ac_reminder_channel_description)
                    setSound(
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build(),
                    )
                }
                notificationManager.createNotificationChannel(channel)
                NotificationCompat.Builder(context, "com.milavia.aftercall.ReminderChannel")
            } else {
                // Below API 26 there are no channels, so the builder without a channel id is used.
                @Suppress("DEPRECATION")
                NotificationCompat.Builder(context)
            }
            // Priority decides importance on devices below API 26, where there is no channel
            // importance.
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setStyle(NotificationCompat.BigTextStyle())
            builder.apply {
                setSmallIcon(R.drawable.ic_ac_reminder_24)
                setDefaults(NotificationCompat.DEFAULT_SOUND)
                setContentTitle(contentTitle)
                setColor(color)
                // The pattern alternates wait and vibrate times in milliseconds: wait 100, vibrate
                // 200, wait 400, vibrate 600, wait 800, vibrate 1000.
                setVibrate(longArrayOf(100, 200, 400, 600, 800, 1000))
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            }
            builder.setColorized(true)
            builder.setOngoing(false)
            builder.setAutoCancel(true)
            // With no launch intent the notification has no tap action. Request code 0 and no
            // update flag mean reminders share one PendingIntent for the same launch intent.
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launch ->
                builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
            }
            return builder
        }
    }
}
