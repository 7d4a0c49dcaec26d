package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationReceiver2 : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Check if the action is "removeNotification"
        if (intent?.action == "removeNotification") {
            // Get the NotificationManager
            val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Cancel all notifications of the app
            notificationManager.cancelAll()
        }
    }
}
