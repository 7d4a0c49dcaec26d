package app.scan

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Whether in-app purchases are on (remote flag "is_show_inapp"); the splash preload needs it. */
class ScanRepository {
    fun isEnabled(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean("is_show_inapp")
}
