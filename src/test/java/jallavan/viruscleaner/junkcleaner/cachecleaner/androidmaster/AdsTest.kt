/*
 * Robolectric tests that drive the app's real screens from the splash onward. They check ad
 * behaviour through the analytics event names logged, the views left in ad slots, dialogs, toasts
 * and the privacy settings handed to each ad network. An ad to be served is added to
 * StandInAds.queued before the screen that requests it is built. The helpers build the common
 * paths: laterRunSplash sets the two first-run preferences so the splash goes straight on,
 * firstRunLanguage walks the first-run agree and permissions screens, and batteryScreen opens the
 * battery screen from home.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster

import android.Manifest
import android.app.AppOpsManager
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.helpers.AppUtilsKt
import com.adapty.Adapty
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.gms.ads.StandInAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.metadata.MetaData
import com.vungle.ads.VunglePrivacySettings
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.LanguageSelectActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.PermissionsRequestActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import prefs.PrefsManager
import java.time.Duration

/** Jobs X1-X5: ad slots, interstitials, the app-open ad, consent and remote config, on the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule val fresh = AppTestSupport.Fresh()

    private val app = RuntimeEnvironment.getApplication()
    private val prefs: PrefsManager get() = PrefsManager.getInstance(app)
    private val launcher get() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    /**
     * Cast so that tests can set the consent status and the privacy-options status that the splash
     * and the drawer read.
     */
    private val umpRecord get() = UserMessagingPlatform.getConsentInformation(app) as UserMessagingPlatform.StandInConsentInformation

    /**
     * Each call takes the next intent recorded as started and removes it, returning null once none
     * is left.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity
    /**
     * Only the event names, in logged order. Tests check whether a name is present or count how
     * often it appears.
     */
    private fun events() = FirebaseAnalytics.getInstance(app).events.map { it.first }
    /**
     * Advances the main looper's clock by ms and runs every posted task that falls due in that
     * time.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun nativeAd() = NativeAd("Cleaner Pro", "Frees space", "Install", null)

    private fun tap(view: View) {
        // Moves the clock three seconds forward before each click, so two taps in a row are never
        // close together in time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        view.performClick()
    }

    /** A later run's splash (terms agreed, language chosen), run until it has opened the next screen. */
    private fun laterRunSplash(): ActivityController<SplashScreenActivity> {
        prefs.putBoolean("ISAGREETOTERMSANDCONDIONSS", true)
        prefs.putBoolean("1stTimeLanguageSelections", true)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launcher).setup()
        // The splash finishes itself after starting the next screen, so this returns once that
        // screen's intent has been recorded.
        AppTestSupport.waitUntil { splash.get().isFinishing }
        return splash
    }

    /** MainActivity's intent among the screens started since the last look (the paywall opens over it). */
    private fun mainIntent() = generateSequence { started() }.first { it.component!!.className == MainActivity::class.java.name }

    private fun home(): MainActivity = AppTestSupport.laterRunHome()

    /** The first run's language screen, as the permissions screen opens it with everything granted. */
    private fun firstRunLanguage(): LanguageSelectActivity {
        // Both grants are in place before the flow starts, so the permissions screen goes on when
        // Allow is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        ShadowSettings.setCanDrawOverlays(true)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launcher).setup().get()
        tap(splash.binding.agreeButton)
        AppTestSupport.waitUntil { splash.isFinishing }
        // Built from the intent the splash started. Its Allow tap then starts the language screen,
        // whose intent builds the activity returned below.
        tap(Robolectric.buildActivity(PermissionsRequestActivity::class.java, started()).setup().get().binding.allowButton as View)
        return Robolectric.buildActivity(LanguageSelectActivity::class.java, started()).setup().get()
    }

    @Test
    fun x1_languageSlot_staysHiddenWithoutFill_andShowsTheAdThatLoads() {
        val language = firstRunLanguage()
        // No ad was queued, so the first load fails and logs LANG_NATIVE_AD_failed. With nothing
        // to show, the slot must be GONE.
        AppTestSupport.waitUntil { "LANG_NATIVE_AD_failed" in events() }
        assertEquals(View.GONE, language.binding.adContainer.visibility)

        // The screen again, now with an ad to fill the slot.
        StandInAds.queued.add(nativeAd())
        // Rebuilt with the same intent, so this is the same first-run language screen, now served
        // the queued ad.
        val again = Robolectric.buildActivity(LanguageSelectActivity::class.java, language.intent).setup().get()
        AppTestSupport.waitUntil { "LANG_NATIVE_AD_loaded" in events() }
        val slot = again.binding.adContainer
        assertEquals(View.VISIBLE, slot.visibility)
        val adView = slot.getChildAt(0) as NativeAdView
        // The headline shows the first constructor argument of nativeAd(), which proves that this
        // ad is the one filling the slot.
        assertEquals("Cleaner Pro", adView.findViewById<TextView>(R.id.ad_headline).text.toString())
    }

    @Test
    fun x1_homeSlot_premiumUser_makesNoRequest() {
        // With the premium access level granted, no home native request may go out.
        Adapty.grantAccessLevel("premium")
        val ad = nativeAd()
        StandInAds.queued.add(ad)
        val main = home()
        AppTestSupport.waitUntil { true }
        assertFalse("HOME_NATIVE_AD_request" in events())
        assertEquals(0, main.binding.nativeAdContainer.childCount)
        // The queued ad is still waiting, which confirms that no load request took it.
        assertTrue(ad in StandInAds.queued)
    }

    /** The battery screen from the home card; it loads the processing interstitial as it opens. */
    private fun batteryScreen(): BatteryManagementActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // A sticky broadcast gives the battery screen readings to show. Level 57 of scale 100 is
        // 57 percent, and the temperature is in tenths of a degree Celsius, so 300 is 30.0.
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("scale", 100)
            .putExtra("plugged", 2).putExtra("status", 3).putExtra("health", 2).putExtra("temperature", 300)
            .putExtra("voltage", 4000).putExtra("technology", "Li-ion"))
        val main = home()
        AppTestSupport.waitUntil { true }
        tap(main.binding.layoutBattery)
        // The intent the home screen started when the battery card was tapped.
        val screen = Robolectric.buildActivity(BatteryManagementActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppTestSupport.waitUntil { true }
        return screen
    }

    @Test
    fun x2_optimize_showsTheLoadedInterstitialAndCountsIt_andWithNoneLeftTheFlowGoesOnAtOnce() {
        // Queued first because the interstitial is loaded while batteryScreen builds the screen,
        // before the optimize tap.
        StandInAds.queued.add(InterstitialAd())
        val screen = batteryScreen()
        tap(screen.binding.optimizeButton)
        // Runs tasks posted up to 1.5 seconds ahead, enough to cover a one-second wait such as
        // showLoadingDialog's when an ad is already held.
        idleFor(1500)
        assertTrue("PROCESSING_INTER_AD_show" in events())
        // The default of true makes this fail if showing the ad never wrote isInterAdShow as
        // false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isInterAdShow", true))
        // The shown interstitial is counted once in the shared counter.
        assertEquals(1, AppUtilsKt.counter)

        // The fifth action (set under the duplicate cleaner's name of the one counter): the shown
        // ad's loader is gone, so no ad, and the flow goes on at once to the rating check.
        utils.interAdCounter = 5
        // Set so that the rating check at the end of the flow shows its dialog, which the next
        // assertion finds by its rating_bar view.
        prefs.putInt("ratingorder", 3)
        screen.binding.optimizeButton.performClick()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar))
        // Still one show event, so no second interstitial was shown.
        assertEquals(1, events().count { it == "PROCESSING_INTER_AD_show" })
    }

    /** The app goes to the background and comes back (past ProcessLifecycleOwner's stop delay), and waits there. */
    private fun backAndForth(screen: ActivityController<*>) {
        screen.pause().stop()
        // 1000 ms is longer than ProcessLifecycleOwner's 700 ms stop delay, so the process is
        // reported as in the background before the restart.
        idleFor(1000)
        screen.restart().resume()
        // Leaves time for the return-to-app handling, including any ad show, to run.
        idleFor(1500)
    }

    @Test
    fun x3_returnToApp_loadsTheAppOpenAd_waitsWhileTheSplashIsUp_thenShowsIt() {
        // Runs androidx startup, which initialises ProcessLifecycleOwner. Without it, the app's
        // foreground and background events would not fire.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val splash = laterRunSplash()
        StandInAds.queued.add(AppOpenAd())
        backAndForth(splash)
        // The first return only loads the app-open ad. Nothing is shown yet.
        AppTestSupport.waitUntil { "APP_OPEN_BG_AD_app_open_ad_loaded" in events() }
        backAndForth(splash)
        // On the second return the splash is still the activity on top, so the loaded ad waits and
        // is not shown.
        assertFalse("APP_OPEN_BG_AD_app_open_ad_show" in events())

        // The splash is destroyed so that the next return happens with MainActivity in front.
        splash.pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent()).setup()
        backAndForth(main)
        assertTrue("APP_OPEN_BG_AD_app_open_ad_show" in events())
        assertTrue("APP_OPEN_BG_AD_app_open_ad_close" in events())
        // By the end, the latest dialog shown along the way has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun x4_consentObtained_splashHandsItToTheAdNetworks_andGoesOn() {
        // Consent is marked as already obtained before the splash's consent check reads it.
        umpRecord.consentStatus = ConsentInformation.ConsentStatus.OBTAINED
        laterRunSplash()
        assertNotNull(mainIntent())
        // Each network receives the consent in its own form: AppLovin has consent and no
        // do-not-sell, Vungle has GDPR true, MBridge has status 1, the gdpr string is "1", and
        // Unity's privacy.consent is committed as true.
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app))
        assertFalse(AppLovinPrivacySettings.isDoNotSell(app))
        assertEquals(true, VunglePrivacySettings.getGDPRStatus())
        assertEquals(1, (MBridgeSDKFactory.getMBridgeSDK() as MBridgeSDKFactory.StandInSDK).consentStatus)
        assertEquals("1", consent.ConsentStore.consent!!.getString("gdpr"))
        assertEquals(true, MetaData.committed["privacy.consent"])
    }

    @Test
    fun x4_drawerConsentEntry_whenRequired_opensThePrivacyForm_andItsErrorShowsAToast() {
        // Marks privacy options as required, which is what makes the drawer show its consent
        // entry.
        umpRecord.privacyOptionsRequirementStatus = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        laterRunSplash()
        // setDefaultsAsync replaces the whole default set, so passing every in-app default plus
        // this one flag keeps the others. The main screen built next reads the flag as true.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config.RemoteConfigCache.defaults + ("is_consent_show" to true))
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent()).setup().get()
        val entry = main.binding.navHeader.btnConsent
        assertEquals(View.VISIBLE, entry.visibility)
        tap(entry)
        AppTestSupport.waitUntil { ShadowToast.getLatestToast() != null }
        // The privacy form fails to show here, and that error is reported as the
        // consent_form_error toast.
        assertEquals(app.getString(R.string.consent_form_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun x5_splashSetsTheInAppDefaults_andTheFailedFetchKeepsThem() {
        laterRunSplash()
        val remote = FirebaseRemoteConfig.getInstance()
        assertTrue(remote.getBoolean("is_show_main_native"))
        assertFalse(remote.getBoolean("tutorial_screen_show"))
        // getLong returns the in-app default of 3 because the fetch brought no value.
        assertEquals(3L, remote.getLong("total_inter_per_session"))
        // The failed fetch is logged under the RemoteConfig tag with a message starting "Fetch
        // failed".
        assertTrue(ShadowLog.getLogsForTag("RemoteConfig").any { it.msg.startsWith("Fetch failed") })
        // The cached map holds the same default that the splash set.
        assertEquals(true, config.RemoteConfigCache.configMap!!["is_show_main_native"])
    }
}
