/*
 * Drives the first-run path under Robolectric: the splash's agree button opens the permissions
 * screen, that screen gets phone state and overlay access and opens the language list, and the
 * language choice leads to the junk scan or the intro slides. The tutorial overlay and the paywall
 * are checked on their own. Helpers build each screen from the intent the previous screen started,
 * so each step checks the hand-off as well as the screen. Taps move the system clock forward
 * before clicking so that the screens' time guards accept them.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import app.helpers.AppUtilsKt
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.adptypaywall.PaywallActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.intro.InstructionActivity2
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.LanguageSelectActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.PermToturialActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.PermissionsRequestActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.SplashScreenActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity
import locale.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import prefs.PrefsManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs S6-S10: the first-run screens after the splash, the tutorial overlay and the paywall. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    /**
     * Applied around every test; the tests expect first-run prefs at their start, such as terms
     * not yet agreed, which permissionsScreen depends on.
     */
    @get:Rule val fresh = AppTestSupport.Fresh()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read asks PrefsManager again for the instance tied to the application.
     */
    private val prefs: PrefsManager get() = PrefsManager.getInstance(app)

    /**
     * Removes and returns the latest start recorded for the application, or null when none is
     * left; each call consumes one, so two calls see two different intents.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    /** Every screen started since the last look, in the order they were started. */
    private fun allStarted() = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()

    /**
     * Runs the tasks already queued on the main looper without moving the clock; used after dialog
     * clicks whose effects are posted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The class name is checked before the activity is built, so a wrong hand-off fails here
     * instead of surfacing later; setup() runs the activity through create, start, resume and
     * visible.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A tap that passes the screens' double-tap guards (1 s and 2 s). */
    private fun tap(view: View) {
        // The clock moves before the click, so even two taps in a row are at least 3 s apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        view.performClick()
    }

    /** The permissions screen as the splash opens it once the terms are agreed on a first run. */
    private fun permissionsScreen(): PermissionsRequestActivity {
        // Built from the launcher intent, so the splash starts as it would from the home screen.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        tap(splash.binding.agreeButton)
        // Waits for the splash to finish, so started() below reads the intent that the agree tap
        // produced.
        AppTestSupport.waitUntil { splash.isFinishing }
        return open(PermissionsRequestActivity::class.java, started())
    }

    private fun allow(screen: PermissionsRequestActivity) = tap(screen.binding.allowButton as View)

    /** How the permissions screen opens the language screen, every permission granted. */
    private fun toLanguage(): Intent {
        // With phone state and overlay both granted before the allow tap, the permissions screen
        // goes on to the language screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        ShadowSettings.setCanDrawOverlays(true)
        allow(permissionsScreen())
        return started()
    }

    @Test
    fun permissions_granted_thenOverlaySettings_thenLanguage() {
        // Only phone state is granted, so after allow the screen still has to send the user to the
        // overlay settings page.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val screen = permissionsScreen()
        allow(screen)
        // Overlay access is asked for with a result, so it shows up in the activity's for-result
        // queue and not in started().
        val settings = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)

        // The setting is granted before the result comes back; the screen then opens the language
        // screen.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null)
        val language = started()
        assertEquals(LanguageSelectActivity::class.java.name, language.component!!.className)
        // The default false makes a missing isAppInstalled extra fail this check.
        assertTrue(language.getBooleanExtra("isAppInstalled", false))
        assertTrue(prefs.getBoolean("ac_accept"))
        // Exactly one logged event named ac_accept; logging the agreement twice would fail the
        // count.
        assertEquals(1, FirebaseAnalytics.getInstance(app).events.count { it.first == "ac_accept" })
    }

    @Test
    fun permissions_denied_dialogGrantAsksAgain_cancelGoesToLanguage() {
        // Nothing is granted, so the allow tap makes the screen request READ_PHONE_STATE at
        // runtime.
        val screen = permissionsScreen()
        allow(screen)
        // Answers the screen's last runtime request with a denial and returns the dialog shown in
        // response; each call also checks that the request was for phone state only.
        fun deny(): AlertDialog {
            val request = shadowOf(screen).lastRequestedPermission
            assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions.single())
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED))
            return ShadowDialog.getLatestDialog() as AlertDialog
        }
        val first = deny()
        // The positive button leads to a second request, which the next deny() answers.
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Cancelling the second dialog moves on to the language screen without the permission.
        deny().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(LanguageSelectActivity::class.java.name, started().component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun language_rowThenDone_appliesIt_andFirstVisitGoesToJunkScan() {
        val screen = open(LanguageSelectActivity::class.java, toLanguage())
        // Row 6 may lie outside the laid-out window; scrolling and idling lay it out, so
        // findViewHolderForAdapterPosition returns a holder instead of null.
        screen.binding.languageList.scrollToPosition(6)
        idle()
        screen.binding.languageList.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        tap(screen.binding.doneButton)
        // Done stores both the list index 6 and the display name, and LocaleHelper now wraps
        // contexts in the de locale.
        assertEquals(6, prefs.getInt("dl_language"))
        assertEquals("German (Deutsch)", prefs.getString("current_language"))
        assertEquals("de", LocaleHelper.getInstance().wrapContext(app).resources.configuration.locales[0].language)
        val next = started()
        assertEquals(ZenbeBexActivity::class.java.name, next.component!!.className)
        // junkIntent opens ZenbeBexActivity as the junk scan; JunkCleanerTest shows that with
        // FIRSTTIMEStart set, closing that screen goes through the onboarding paywall.
        assertEquals("junkIntent", next.action)
        assertTrue(prefs.getBoolean("FIRSTTIMEStart"))
        // The next screen speaks German.
        val junk = open(ZenbeBexActivity::class.java, next)
        // A German label on the next screen shows that the locale reaches the next activity, not
        // only the stored prefs.
        assertEquals("Datenmüll gefunden", junk.findViewById<TextView>(R.id.junk_storage_label).text.toString())
    }

    @Test
    fun language_fromMainDrawer_backOnlyCloses_doneReturnsToMain() {
        // Sets the flag that a finished first language choice leaves, as when the screen is
        // reached from the main drawer.
        prefs.putBoolean("1stTimeLanguageSelections", true)
        // mainact is the extra the drawer's change-language entry puts on its intent, as
        // HomeTest's drawer test checks.
        val fromDrawer = Intent(app, LanguageSelectActivity::class.java).putExtra("mainact", true)
        val back = open(LanguageSelectActivity::class.java, fromDrawer)
        // Moves past the back-press guard, so onBackPressed is acted on.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        back.onBackPressed()
        assertTrue(back.isFinishing)
        assertNull(started())

        // A new instance is opened because the first one is finishing; Done on it returns to
        // MainActivity.
        tap(open(LanguageSelectActivity::class.java, fromDrawer).binding.doneButton)
        assertEquals(MainActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun intro_nextWalksTheSlides_thenJunkScanThroughTheOnboardingPaywall() {
        val toLanguage = toLanguage()
        // The remote flag that turns the tutorial on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("tutorial_screen_show" to true))
        val language = open(LanguageSelectActivity::class.java, toLanguage)
        tap(language.binding.doneButton)
        val intro = open(InstructionActivity2::class.java, started())
        // Next is clicked without tap()'s clock move, so the slides accept quick clicks; two
        // clicks reach index 2 and start nothing.
        repeat(2) { intro.binding.nextButton.performClick() }
        assertEquals(2, intro.binding.viewPager.currentItem)
        assertNull(started())

        // Next on the last slide starts two screens, the junk scan and then the onboarding
        // paywall.
        intro.binding.nextButton.performClick()
        val (junk, paywall) = allStarted()
        assertEquals(ZenbeBexActivity::class.java.name, junk.component!!.className)
        assertEquals(PaywallActivity::class.java.name, paywall.component!!.className)
        assertEquals("Onboarding", paywall.getStringExtra("paywall_placement_id_key"))
        assertTrue(intro.isFinishing)
    }

    @Test
    fun permTutorial_titleAndBody_fillTheMessageCard_andATouchCloses() {
        // A normal title puts the overlay in message mode, where both extras fill the message
        // card.
        val intent = Intent(app, PermToturialActivity::class.java).putExtra("Title", "Allow access").putExtra("Body", "Tap the switch")
        val screen = open(PermToturialActivity::class.java, intent)
        assertEquals(View.VISIBLE, (screen.binding.messageCard as CardView).visibility)
        assertEquals(View.GONE, (screen.binding.forceStopCard as CardView).visibility)
        assertEquals("Allow access", (screen.binding.titleView as TextView).text.toString())
        assertEquals("Tap the switch", (screen.binding.bodyView as TextView).text.toString())
        // One down touch at 1,1 is enough to finish the overlay.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun permTutorial_forceStop_showsItsCardOnlyAfterTheUserLeftTheApp() {
        val intent = Intent(app, PermToturialActivity::class.java).putExtra("Title", "ForceStop")
        // Without isOutside set, the ForceStop title makes the overlay finish at once.
        assertTrue(open(PermToturialActivity::class.java, intent).isFinishing)
        prefs.putBoolean("isOutside", true)
        // The same intent, with isOutside now set, keeps the overlay up with the force-stop card.
        val screen = open(PermToturialActivity::class.java, intent)
        assertFalse(screen.isFinishing)
        assertEquals(View.VISIBLE, (screen.binding.forceStopCard as CardView).visibility)
        assertEquals(View.GONE, (screen.binding.messageCard as CardView).visibility)
    }

    @Test
    fun paywall_onTheUnpaidStandIn_showsItsMessageAndCloses() {
        // Terms agreed and a language chosen make this a later run, so the splash skips the
        // first-run screens.
        prefs.putBoolean("ISAGREETOTERMSANDCONDIONSS", true)
        prefs.putBoolean("1stTimeLanguageSelections", true)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        AppTestSupport.waitUntil { splash.isFinishing }
        // The paywall is the last screen the splash started.
        val paywall = open(PaywallActivity::class.java, allStarted().last())
        // The paywall finishes by itself, with no tap, after showing the paywall_unavailable
        // toast.
        AppTestSupport.waitUntil { paywall.isFinishing }
        assertEquals(app.getString(R.string.paywall_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(AppUtilsKt.isPreferenceEnabled(app))
    }
}
