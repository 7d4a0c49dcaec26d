package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's way to Firebase Remote Config (H6, remoteconfig and BackoffFactory name it too). */
object RemoteConfig {
    @JvmStatic
    fun getInstance(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    @JvmStatic
    fun get(): FirebaseRemoteConfig = getInstance()
}
