package app.ads

import android.content.Context
import network.NetworkUtils

/**
 * The background sync that waits for connectivity (BatteryReceiver mode 0): [firebaseMessaging]
 * holds the context (b) the connectivity receiver is registered on.
 */
class SyncController(@JvmField val firebaseMessaging: Host, @JvmField val sync: Runnable) : Runnable {

    class Host(@JvmField val b: Context)

    fun isDeviceConnected(): Boolean = NetworkUtils.isNetworkAvailable(firebaseMessaging.b)

    override fun run() {
        sync.run()
    }
}
