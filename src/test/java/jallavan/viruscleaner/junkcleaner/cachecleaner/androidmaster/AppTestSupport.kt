package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.rules.ExternalResource
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.SplashScreenActivity
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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
        app.helpers.AppUtilsKt.lastInterstitialTime = 0L
        app.helpers.AppUtilsKt.lastClickTime = 0L
        app.helpers.AppUtilsKt.counter = 0
        app.helpers.AppUtilsKt.adListener = null
        app.helpers.AppUtilsKt.scanCallback = null
        // The duplicate screen's callbacks, which its scan thread calls.
        app.helpers.AppUtilsKt.dispatcher = null
        app.helpers.AppUtilsKt.adHelper = null
        app.helpers.AppUtilsKt.nativeAd = null
        app.helpers.AppUtilsKt.bannerAd = null
        ads2.NativeAdManager.initialized = false
        ads2.NativeAdManager.isSplashShowing = false
        com.google.android.gms.ads.StandInAds.queued.clear()
        ads2.NativeAdManager.nativeAds.clear()
        ads2.NativeAdManager.interstitialAds.clear()
        config.RemoteConfigCache.defaults = emptyMap()
        consent.ConsentStore.consent = null
        // The UMP stand-in's consent record, and the app's ConsentManager that holds it.
        clearStatic("com.google.android.ump.UserMessagingPlatform", "consentInformation")
        clearStatic("app.helpers.ConsentManager", "instance")
        freshProcessLifecycle()
        clearStatic("jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase", "instance")
        clearStatic("com.google.firebase.analytics.FirebaseAnalytics", "instance")
        clearStatic("com.google.firebase.remoteconfig.FirebaseRemoteConfig", "instance")
        // The phone-state receiver keeps the call in progress in static fields between broadcasts.
        val phoneState = "com.milavia.aftercall.commons.receivers.ACPhoneStateReceiver"
        listOf("phoneCallType", "phoneStateType", "callStartTime", "phoneNumber").forEach { clearStatic(phoneState, it) }
        listOf("afterCallShown", "sessionConfigured").forEach { field(phoneState, it)?.set(null, false) }
        (field("com.adapty.Adapty", "activeAccessLevels")?.get(null) as? MutableCollection<*>)?.clear()
    }

    /**
     * androidx.startup and ProcessLifecycleOwner keep the app that first attached them, with its
     * observers and started-activity counts: a new process starts both afresh.
     */
    private fun freshProcessLifecycle() {
        clearStatic("androidx.startup.AppInitializer", "sInstance")
        val owner = ProcessLifecycleOwner.get() as ProcessLifecycleOwner
        val type = ProcessLifecycleOwner::class.java.name
        field(type, "registry")?.set(owner, LifecycleRegistry(owner))
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)
            .forEach { (name, value) -> field(type, name)?.set(owner, value) }
    }

    /**
     * A later run (terms agreed, language chosen): the splash from [launch] opens MainActivity (under
     * the "Default" paywall while unpaid), which is returned set up.
     */
    fun laterRunHome(launch: Intent? = null): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val settings = prefs.PrefsManager.getInstance(app)
        settings.putBoolean("ISAGREETOTERMSANDCONDIONSS", true)
        settings.putBoolean("1stTimeLanguageSelections", true)
        val intent = launch ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
        waitUntil { splash.isFinishing }
        val main = generateSequence { shadowOf(app).nextStartedActivity }.single { it.component?.className == MainActivity::class.java.name }
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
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
