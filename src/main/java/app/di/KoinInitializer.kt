package app.di

import android.content.Context
import di.KoinHelper

/** KoinHelper under the names the after-call configuration uses. */
object KoinInitializer {
    fun isInitialized(): Boolean = KoinHelper.isStarted

    fun initialize(context: Context) = KoinHelper.start(context)
}
