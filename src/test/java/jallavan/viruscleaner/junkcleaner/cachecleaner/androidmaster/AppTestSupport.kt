package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster

import android.os.Looper
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * What the tests share. Robolectric gives each test a new Application but keeps one JVM, so the
 * app's process-wide singletons would carry one test's state into the next: [Fresh] clears them
 * after each test, as a new process would start. Add a singleton here when a test shows it leaks.
 */
object AppTestSupport {
    fun resetProcessState() {
        stopKoin()
        adsupport.AdUtils.ready = false
        adsupport.AdUtils.adsInstance = null
        prefs.PrefsManager.instance = null
        ads2.NativeAdManager.initialized = false
        ads2.NativeAdManager.isSplashShowing = false
        com.google.android.gms.ads.StandInAds.queued.clear()
        clearStatic("jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase", "instance")
        clearStatic("com.google.firebase.analytics.FirebaseAnalytics", "instance")
        clearStatic("com.google.firebase.remoteconfig.FirebaseRemoteConfig", "instance")
        (field("com.adapty.Adapty", "activeAccessLevels")?.get(null) as? MutableCollection<*>)?.clear()
    }

    /** Runs the main looper until [done] holds, while background threads do their work. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    private fun field(className: String, name: String) =
        runCatching { Class.forName(className).getDeclaredField(name).apply { isAccessible = true } }.getOrNull()

    private fun clearStatic(className: String, name: String) {
        field(className, name)?.set(null, null)
    }

    /** `@get:Rule val fresh = AppTestSupport.Fresh()` in each test class. */
    class Fresh : ExternalResource() {
        override fun after() = resetProcessState()
    }
}
