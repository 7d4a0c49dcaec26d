/*
 * Gives short names to after-call types and supplies small implementations for them. One class
 * picks coroutine dispatchers from the standard Dispatchers, one sends open events to Firebase
 * Analytics, and two marker classes have no members.
 */
package core

import android.os.Bundle
import app.services.CallAnalyticsTracker
import app.services.ContactResolver
import app.services.WakeLockController
import com.google.firebase.analytics.FirebaseAnalytics
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The contacts repository is ContactLoader. */
internal typealias AdRepository = app.contacts.ContactLoader

typealias AdStateViewModel = f8.OpenDateReader

typealias PreferenceHelper = f8.OpenDateWriter

/**
 * Each getter reads Dispatchers on every access, so main, io and default are exactly
 * Dispatchers.Main, IO and Default.
 */
class AdUtilsHelper : DispatcherProvider {
    override val main: CoroutineDispatcher get() = Dispatchers.Main
    override val io: CoroutineDispatcher get() = Dispatchers.IO
    override val default: CoroutineDispatcher get() = Dispatchers.Default
}

class FileScanner(private val firebaseAnalytics: FirebaseAnalytics) : CallAnalyticsTracker {
    override fun sendOpenAnalyticsEvents(params: Bundle, event: String) {
        // Passes the event name and bundle to logEvent unchanged; logEvent takes them in the
        // opposite order to this method.
        firebaseAnalytics.logEvent(event, params)
    }
}

/** Bound as ContactResolver; nothing asks for it. */
class DataSourceHelper : ContactResolver

/** Bound as WakeLockController; nothing asks for it. */
class ReviewHelper : WakeLockController
