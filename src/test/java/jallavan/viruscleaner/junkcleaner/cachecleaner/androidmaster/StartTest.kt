/*
 * Drives the app's launch path under Robolectric: the application's own set-up, the relaunch after
 * a night-mode change, the splash's terms screen and where the splash sends the user on first and
 * later runs. Each test either calls MainApplication directly or builds a SplashScreenActivity,
 * waits until the splash is finishing, then reads the screens it started from the shadow
 * application's started-activity queue. Runs are told apart only by PrefsManager keys: earlierRun
 * writes the terms and language flags before a splash is built, so that splash takes the
 * returning-user route.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster

import android.app.AppOpsManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Process
import android.telecom.TelecomManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsIntent
import android.preference.PreferenceManager
import app.helpers.AppUtilsKt
import com.adapty.Adapty
import com.adapty.models.AdaptyProfile
import com.adapty.utils.AdaptyResult
import com.google.firebase.analytics.FirebaseAnalytics
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.adptypaywall.PaywallActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.PermissionsRequestActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import prefs.PrefsManager
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Jobs S1-S5: the app's start, the relaunch, the splash's terms, its start-up sequence and route. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val fresh = AppTestSupport.Fresh()

    /**
     * The cast throws if the manifest's application is not MainApplication; the tests need that
     * type for duplicateScanRunning and for calling onCreate again.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * This is a getter, so every read calls PrefsManager.getInstance again instead of keeping one
     * instance from construction time.
     */
    private val prefs: PrefsManager get() = PrefsManager.getInstance(app)
    /**
     * The !! throws if the package declares no launcher activity. The intent is the one a
     * home-screen tap would send.
     */
    private val launcher get() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /**
     * setup runs the splash through create, start, resume and visible. Its start-up sequence
     * therefore begins before this returns.
     */
    private fun splash(intent: Intent = launcher) =
        Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()

    /** What the app stored on an earlier run: terms agreed and the language chosen. */
    private fun earlierRun() {
        // Keys are used exactly as the app spells them. earlierRun is always called before the
        // splash it should affect is built.
        prefs.putBoolean("ISAGREETOTERMSANDCONDIONSS", true)
        prefs.putBoolean("1stTimeLanguageSelections", true)
    }

    /**
     * Each call removes one intent from the shadow application's queue and returns null once it is
     * empty. A second call never returns the intent the first one returned.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    /** Every screen started since the last look, in the order they were started. */
    private fun allStarted() = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()

    @Test
    fun appStart_startsKoinNightModeAdaptyAndTheScanWithStorageAccess() {
        // getOrNull returns null instead of throwing for a missing definition, so assertNotNull
        // reports which Koin definition is absent.
        val koin = GlobalContext.get()
        assertNotNull(koin.getOrNull<TelecomManager>())
        assertNotNull(koin.getOrNull<battery.BatteryViewModel>())
        // A first start stores "defaultmode", and the next assertion shows that it maps to
        // following the system's night mode.
        assertEquals("defaultmode", prefs.getString("thememode"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        var profile: AdaptyResult<AdaptyProfile>? = null
        // getProfile answers through a callback, so the result is captured in a var and waitUntil
        // polls until the callback has assigned it.
        Adapty.getProfile { profile = it }
        AppTestSupport.waitUntil { profile != null }
        assertTrue(profile is AdaptyResult.Success)
        // The host grants all-files access, so the duplicate scan has started.
        assertTrue(prefs.getBoolean("SCANNEDFirst"))

        // The next start: dark mode stored, all-files access withdrawn.
        prefs.putString("thememode", "darkmode")
        // The flag is cleared so that the second onCreate has to set it again to make it true. A
        // false value afterwards therefore shows that no scan started.
        prefs.putBoolean("SCANNEDFirst", false)
        // With no scan marked as running, the only reason left for the second start to skip the
        // scan is the withdrawn all-files access.
        app.duplicateScanRunning = false // the first scan may still run
        // MODE_IGNORED for OPSTR_MANAGE_EXTERNAL_STORAGE is how this uid and package lose
        // all-files access.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        // onCreate runs again on the same application instance, so the start-up code reads the
        // changed preferences and app-op.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertFalse(prefs.getBoolean("SCANNEDFirst"))
    }

    @Test
    fun nightModeChange_relaunchesAndThemechangeReachesMain_aRotationDoesNot() {
        earlierRun()
        val rotated = Configuration(app.resources.configuration)
        // This flips the orientation: portrait (1) gives 2+1-1 = 2, which is landscape, and
        // landscape (2) gives 1. An undefined value (0) gives 3, which still counts as a change.
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE + Configuration.ORIENTATION_PORTRAIT - rotated.orientation
        app.onConfigurationChanged(rotated)
        // A rotation alone must start nothing.
        assertNull(started())
        val night = Configuration(app.resources.configuration)
        // This clears the night bits (mask 0x30) and sets the opposite value. For example, 0x11
        // (normal type, night no) becomes 0x21 (night yes), and any value that is not night-yes
        // becomes night-yes.
        night.uiMode = night.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or
            if (night.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) Configuration.UI_MODE_NIGHT_NO else Configuration.UI_MODE_NIGHT_YES
        app.onConfigurationChanged(night)
        val relaunch = started()
        assertTrue(relaunch.getBooleanExtra("themechange", false))
        // FLAG_ACTIVITY_CLEAR_TASK means the relaunch replaces the whole task rather than stacking
        // on top of it.
        assertTrue(relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The relaunch intent is passed to a new splash to check that the themechange extra is
        // carried on to MainActivity.
        val splash = splash(relaunch)
        AppTestSupport.waitUntil { splash.isFinishing }
        // allStarted returns screens in start order, so first() is the earliest one started.
        val main = allStarted().first()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra("themechange", false))
    }

    @Test
    fun firstRun_showsTerms_agreeStoresItAndGoesToPermissionsThoughEveryAdFails() {
        // No earlierRun here, so this is a first run and the terms layout must show.
        val splash = splash()
        assertEquals(View.VISIBLE, splash.binding.termsLayout.visibility)
        assertEquals(View.VISIBLE, splash.binding.agreeButton.visibility)
        assertEquals(View.VISIBLE, splash.binding.animationView.visibility)
        assertNull(started())

        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        splash.binding.agreeButton.performClick()
        AppTestSupport.waitUntil { splash.isFinishing }
        assertTrue(prefs.getBoolean("ISAGREETOTERMSANDCONDIONSS"))
        // After the first agreement the stored ratingorder is exactly 1.
        assertEquals(1, prefs.getInt("ratingorder"))
        // Each recorded event is read as a pair whose first element is the event name.
        assertTrue(FirebaseAnalytics.getInstance(app).events.any { it.first == "first_splash_actvity_started" })
        val next = started()
        assertEquals(PermissionsRequestActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isAppInstalled", false))
    }

    @Test
    fun privacyLink_opensThePolicyInACustomTab() {
        val text = splash().binding.privacyText
        // single() throws if the privacy text carries no ClickableSpan or more than one, so
        // exactly one link is expected.
        val link = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
        link.onClick(text)
        val tab = started()
        assertEquals(Intent.ACTION_VIEW, tab.action)
        // The session extra marks this as a Custom Tabs intent rather than a plain ACTION_VIEW to
        // a browser.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertTrue(prefs.getBoolean("isOutside"))
    }

    @Test
    fun splashInBackground_navigatesOnlyOnceResumed() {
        earlierRun()
        // create().start() without resume leaves the splash visible but not in the foreground,
        // which models the app sitting in the background.
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java, launcher).create().start()
        // shouldNavigate turning true shows that the start-up sequence has finished, yet nothing
        // may start until resume.
        AppTestSupport.waitUntil { controller.get().shouldNavigate }
        assertNull(started())
        controller.resume()
        assertEquals(MainActivity::class.java.name, allStarted().first().component!!.className)
    }

    @Test
    fun laterRun_unpaid_opensMainUnderTheDefaultPaywall_andGrantsNothing() {
        earlierRun()
        val splash = splash()
        AppTestSupport.waitUntil { splash.isFinishing }
        // Destructuring throws if fewer than two screens were started; any screens after the
        // second are ignored.
        val (main, paywall) = allStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(PaywallActivity::class.java.name, paywall.component!!.className)
        assertEquals("Default", paywall.getStringExtra("paywall_placement_id_key"))
        // An unpaid later run must leave both premium readers false.
        assertFalse(AppUtilsKt.isPreferenceEnabled(app))
        assertFalse(ads2.NativeAdManager.isAdFree(app))
    }

    @Test
    fun laterRun_premiumProfile_storesPremiumForEveryReader_andOpensMainOnly() {
        // The access level is granted before the splash is built, so it is in place when the
        // start-up sequence runs.
        Adapty.grantAccessLevel("premium")
        earlierRun()
        val splash = splash()
        AppTestSupport.waitUntil { splash.isFinishing }
        assertTrue(AppUtilsKt.isPreferenceEnabled(app))
        assertTrue(ads2.NativeAdManager.isAdFree(app))
        // This is the third place premium is stored: the default shared preferences, under the
        // key_premium_purchased string.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.key_premium_purchased), false))
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        // A second null confirms that MainActivity was the only screen started, with no paywall.
        assertNull(started())
    }

    @Test
    fun notificationActions_areForwardedToMain() {
        // This is an explicit intent to the splash, with the junkIntent action and the isnoti
        // extra.
        val fromNotification = Intent(app, SplashScreenActivity::class.java).setAction("junkIntent").putExtra("isnoti", true)
        // A splash that is already showing hands a new notification straight to MainActivity.
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java, launcher).setup()
        // Intent(fromNotification) copies the intent, so changing the action here leaves
        // fromNotification with junkIntent for the second half.
        controller.newIntent(Intent(fromNotification).setAction("appIntent"))
        // The intent forwarded to main carries isFromNotification, not the isnoti extra it arrived
        // with.
        started().let {
            assertEquals("appIntent", it.action)
            assertTrue(it.getBooleanExtra("isFromNotification", false))
        }
        // A later run opened from a notification takes the action through the start-up sequence.
        earlierRun()
        // A later run built from the notification intent goes through the full start-up sequence,
        // unlike the already-showing splash above.
        val splash = splash(fromNotification)
        AppTestSupport.waitUntil { splash.isFinishing }
        allStarted().first().let {
            assertEquals(MainActivity::class.java.name, it.component!!.className)
            assertEquals("junkIntent", it.action)
            assertTrue(it.getBooleanExtra("isFromNotification", false))
        }
    }
}
