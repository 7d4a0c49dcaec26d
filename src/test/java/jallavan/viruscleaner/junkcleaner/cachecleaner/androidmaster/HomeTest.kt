/*
 * Drives MainActivity as a later run opens it, with the system services it reads set through
 * Robolectric shadows: battery capacity, memory info, data partition stats, installed packages,
 * app ops and notifications. Each test sets those values first, calls home() to run the splash
 * into the home screen, then taps cards, drawer entries, dialogs and notification buttons. It
 * checks the screens started, the prefs written and the views filled. Taps move the clock two
 * seconds to pass the home screen's debounce, and background results are awaited through
 * AppTestSupport.waitUntil. Files made under the phone storage root for the junk estimate are
 * deleted after each test.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.BatteryManager
import android.os.Environment
import android.os.Process
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import app.battery.PermissionFragment
import app.duplicates.DuplicateDBModel
import com.willy.ratingbar.BaseRatingBar
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.adptypaywall.PaywallActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.LanguageSelectActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.SplashScreenActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import prefs.PrefsManager
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration

/** Jobs H1-H8: the home screen (MainActivity) as the splash opens it on a later run. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * The same per-test rule that wraps FirstRunTest; prefs and the duplicate database written
     * here are read back in the same test.
     */
    @get:Rule val fresh = AppTestSupport.Fresh()

    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = PrefsManager.getInstance(app)
    /**
     * Both folders sit under the storage root that the junk estimate scans; downloads lies under
     * Download, where h2 expects a file to count as a download.
     */
    private val files = File(PhoneStorage.root(), "HomeTest")
    private val downloads = File(PhoneStorage.root(), "Download/HomeTest")
    /**
     * A getter, so each use shadows the NotificationManager of the current application.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Deletes the made files after each test, so a later test's junk total does not include them.
     */
    @After fun cleanUp() { files.deleteRecursively(); downloads.deleteRecursively() }

    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** Phone state, notifications and overlay granted; all-files access as [storage] says. */
    private fun grant(storage: Boolean = true) {
        // POST_NOTIFICATIONS lets home post notification 9009, and with READ_PHONE_STATE granted
        // home has no runtime request to make at start (compare the phone-state test).
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS)
        ShadowSettings.setCanDrawOverlays(true)
        // All-files access is an app op, not a runtime permission; storage=false sets
        // MODE_ERRORED, which leaves the storage row's button showing in h6.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            Process.myUid(), app.packageName, if (storage) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)
    }

    /** A later run: the splash, with terms agreed and the language chosen, opens MainActivity. */
    private fun home(launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): MainActivity {
        // launch defaults to the launcher intent; h7 passes the notification's splash intent
        // instead.
        return AppTestSupport.laterRunHome(launch)
    }

    /** Taps pass the home screen's one-second debounce. */
    private fun tap(view: View) {
        // Two seconds clears the one-second debounce even for back-to-back taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
        AppTestSupport.waitUntil { true }
    }

    /** The drawer slides frame by frame; the host draws no frames, so step it as they would. */
    private fun settle(drawer: View) = repeat(20) {
        // Twenty 50 ms steps give the slide a simulated second, and computeScroll after each step
        // lets the drawer advance its settle without frames being drawn.
        shadowOf(drawer.handler.looper).idleFor(Duration.ofMillis(50))
        drawer.computeScroll()
    }

    /**
     * The home screen's battery percent and bar follow this capacity property.
     */
    private fun battery(percent: Int) = shadowOf(app.getSystemService(BatteryManager::class.java))
        .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, percent)

    @Test
    fun h1_dashboardShowsBatteryRamStorageAppsWhatsAppAndDuplicates() {
        grant()
        battery(30)
        // 8 GiB total and 2 GiB free means 6 of 8 in use, the 75 that tvJunkLabel is awaited to
        // show below.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 8L shl 30; availMem = 2L shl 30 })
        // ShadowStatFs uses 4096-byte blocks: 2^20 blocks is 4 GiB and 3·2^18 free blocks is 3
        // GiB, so 1 GiB is used, shown as 1.00 GB / 4.00 GB with a 25 % bar.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 3 shl 18, 3 shl 18)
        for (name in listOf("com.example.one", "com.example.two"))
            // Two added packages plus the app itself give the 3 apps caption.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = name })
        prefs.putString("WHATSAPPTOTALLDATA", "12.00 MB")
        prefs.putString("WHATSAPPPhotoDATA", "10.00 MB")
        // An empty files size is expected to show as 0 KB.
        prefs.putString("WATSAPPFILESDATA", "")
        val b = home().binding
        // Polls until the asynchronous parts have landed: the storage text, the memory percent and
        // the app count.
        AppTestSupport.waitUntil { b.nameText.text.isNotEmpty() && b.tvJunkLabel.text == "75" && b.captionTen.text.isNotEmpty() }

        assertEquals("30%", b.tvBatteryPercent.text)
        assertEquals("1.00 GB / 4.00 GB", b.nameText.text.toString()) // storage card
        assertEquals(25, b.progressBar.progress)
        assertEquals("3 apps", b.captionTen.text.toString())
        assertEquals(View.VISIBLE, b.layoutWhatsAppData.visibility)
        assertEquals("0 KB", b.tvWhatsAppFiles.text)
        assertEquals("10.00 MB", b.tvWhatsAppPhotos.text)
        assertEquals("12.00 MB", b.tvWhatsAppTotal.text)

        // A duplicate scan that stores groups shows their count on the duplicates card.
        val dao = AppDatabase.getInstance(app).duplicateDao()
        // Three rows with distinct hashes and paths; the card's badge and count follow the stored
        // rows and arrive asynchronously, hence the wait.
        runBlocking { dao.insertAll((1..3L).map { DuplicateDBModel(0, "h$it", "/p$it", 1, false, 0, false) }) }
        AppTestSupport.waitUntil { b.badgeText.text == "3" }
        assertEquals("3", b.countText.text)
        assertEquals(View.VISIBLE, b.badgeText.visibility)
    }

    @Test
    fun batteryBandsAreRedTo20YellowTo40GreenAbove_andAbove98TheBarIsFull() {
        grant(storage = false)
        battery(20)
        val main = home()
        val bar = main.binding.progressBattery
        // Each level sits on a band edge: 20 is the top of red, 21 and 40 bound yellow, and 41
        // starts green.
        for ((level, colour) in listOf(20 to "#E94235", 21 to "#FABB05", 40 to "#FABB05", 41 to "#2EC64D")) {
            // updateBatteryStatus is called directly, so the colour follows the new property
            // without waiting for a battery broadcast.
            battery(level); main.updateBatteryStatus()
            // The level string is the assertion message, so a failure names the level that failed.
            assertEquals(level.toString(), Color.parseColor(colour), bar.progressTintList!!.defaultColor)
        }
        val drawable = bar.progressDrawable
        battery(99); main.updateBatteryStatus()
        assertEquals("99%", main.binding.tvBatteryPercent.text)
        // At 99 a different progress drawable object is set; only the change is checked, not which
        // drawable it is.
        assertNotSame(drawable, bar.progressDrawable)
    }

    @Test
    fun h2_junkEstimateSizesApksBigMediaAndDownloads_andFillsTheJunkCard() {
        grant()
        // 4 GiB total with 2 GiB free; 22.75 MB of junk is a tiny share of this, which h2 expects
        // to show as 10.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 1 shl 19, 1 shl 19)
        files.mkdirs()
        File(files, "old.apk").writeBytes(ByteArray(512 * 1024))
        File(files, "small.mp4").writeBytes(ByteArray(1024)) // media counts only above 10 MiB
        // setLength sizes the 11 MiB file without writing its bytes.
        RandomAccessFile(File(files, "film.mp4"), "rw").use { it.setLength(11L shl 20) }
        downloads.mkdirs() // a file under Download counts once, as a download
        File(downloads, "app.apk").writeBytes(ByteArray(256 * 1024))
        RandomAccessFile(File(downloads, "big.zip"), "rw").use { it.setLength(11L shl 20) }
        val b = home().binding
        // A non-empty JunkSavedValue marks the estimate as finished for this test.
        AppTestSupport.waitUntil { prefs.getString("JunkSavedValue").isNotEmpty() }

        // Traced: old.apk 512 KiB + film.mp4 11 MiB + app.apk 256 KiB + big.zip 11 MiB = 22 MiB +
        // 768 KiB; the 1 KiB small.mp4 is left out.
        assertEquals((22L shl 20) + (768 * 1024), prefs.getLong("totalJunkSizeMain"))
        // 22 MiB + 0.75 MiB gives 22.75, with the number and the unit MB stored under separate
        // keys.
        assertEquals("22.75", prefs.getString("JunkSavedValue"))
        assertEquals("MB", prefs.getString("gbValue"))
        assertEquals(10, prefs.getInt("progressValue")) // a share under 10 % shows as 10
        assertEquals("22.75 MB", b.tvJunkTotal.text)
        assertEquals(View.VISIBLE, b.progressJunk.visibility)
        assertEquals(10, b.progressJunk.progress)
    }

    @Test
    fun h3_cardsOpenTheirScreens_andADoubleTapOpensOne() {
        grant(storage = false)
        val b = home().binding
        val expected = listOf(
            b.cardCleanNow to ZenbeBexActivity::class.java, b.cardJunkFiles to ZenbeBexActivity::class.java,
            b.cardAppManager to AppManagerActivity::class.java, b.layoutBattery to BatteryManagementActivity::class.java,
            b.cardWhatsApp to WtsAppCleanerActivity::class.java, b.cardDuplicatePhotos to DuplicateFilesActivity::class.java)
        // Each card is tapped in turn; tap()'s clock move keeps the debounce from dropping any of
        // them.
        for ((card, screen) in expected) {
            tap(card)
            val next = started()!!
            assertEquals(screen.name, next.component!!.className)
            // These three cards are expected to tag their intent with ComingFrom=Main.
            if (card in listOf(b.layoutBattery, b.cardWhatsApp, b.cardDuplicatePhotos))
                assertEquals("Main", next.getStringExtra("ComingFrom"))
        }
        // tap() passes the debounce, while the performClick that follows comes at the same clock
        // time and is dropped, so only one start is queued.
        tap(b.cardAppManager)
        b.cardAppManager.performClick()
        // The first poll returns the single start and the second finds none.
        assertNotNull(started())
        assertNull(started())
    }

    @Test
    fun h4_drawerLinksFire_andThemeApplyStoresTheModeAndNightMode() {
        grant(storage = false)
        val main = home()
        val nav = main.binding.navHeader
        val drawer = main.binding.drawerLayout
        // The menu icon opens the drawer; settle steps the slide so isDrawerOpen reads its end
        // state.
        tap(main.binding.toolbar.ivMenu)
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(Gravity.START))
        main.onBackPressed() // back closes the drawer first, with no exit dialog
        settle(drawer)
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        assertNull(ShadowDialog.getLatestDialog())

        tap(nav.btnShareApp)
        // Share goes through a chooser, so the send intent sits in EXTRA_INTENT; its text ends
        // with this package's id.
        val send = started()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + app.packageName))
        tap(nav.btnPrivacyPolicy)
        assertEquals("https://www.appmaker.example/privacy-policy-apps.html ", started()!!.dataString)
        tap(nav.btnFeatureRequest)
        // Feature request opens a bare mailto: with no address in the data.
        assertEquals("mailto:", started()!!.dataString)
        tap(nav.btnChangeLanguage)
        started()!!.let {
            assertEquals(LanguageSelectActivity::class.java.name, it.component!!.className)
            // mainact tells the language screen it came from the drawer, which FirstRunTest shows
            // makes Done return to MainActivity.
            assertTrue(it.getBooleanExtra("mainact", false))
        }
        tap(nav.btnUpgradePremium)
        started()!!.let {
            assertEquals(PaywallActivity::class.java.name, it.component!!.className)
            // The drawer's upgrade entry uses the placement settings, where the first run uses
            // Onboarding.
            assertEquals("settings", it.getStringExtra("paywall_placement_id_key"))
        }
        assertEquals(View.GONE, nav.btnConsent.visibility) // remote config keeps it off

        tap(nav.btnThemes)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(2131362189)!!.performClick() // the dark row
        dialog.findViewById<View>(2131363395)!!.performClick() // Apply
        // Apply stores the mode name and sets the process-wide night mode; AppCompatDelegate's
        // default mode is static, so it outlives this activity.
        assertEquals("darkmode", prefs.getString("thememode"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun h5_exitDialogEnablesRateAfterTheStars_fiveStarsOpenTheStore_thenBackTwiceExits() {
        grant(storage = false)
        val main = home()
        // With nothing rated, back shows the exit dialog instead of leaving.
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        val rate = dialog.findViewById<TextView>(2131363080)!!
        assertFalse(rate.isEnabled)
        // The rate button is expected to stay disabled until a second has passed; idling the
        // looper that long runs the enable.
        shadowOf(main.mainLooper).idleFor(Duration.ofSeconds(1))
        assertTrue(rate.isEnabled)
        // Five stars are preset, so a plain tap on rate takes the store path.
        assertEquals(5f, dialog.findViewById<BaseRatingBar>(2131363158)!!.rating)

        rate.performClick()
        // Five stars open the store listing by market URI and set RattingSubmitted, which also
        // hides the drawer's rate entry.
        assertTrue(started()!!.dataString!!.startsWith("market://details?id="))
        assertTrue(prefs.getBoolean("RattingSubmitted"))
        assertEquals(View.GONE, main.binding.navHeader.btnRateUs.visibility)
        assertFalse(dialog.isShowing)

        // Once rated, back asks for a second press, and the second one closes the app.
        main.onBackPressed()
        assertEquals(app.getString(2131952504), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun exitDialogNotNowClosesTheAppAndForgetsTheJunkResult() {
        grant(storage = false)
        val main = home()
        // Seeds a junk result so the test can see that Not now clears it.
        prefs.putString("JunkSavedValue", "2.00")
        main.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(2131362345)!!.performClick()
        assertTrue(main.isFinishing)
        assertEquals("", prefs.getString("JunkSavedValue"))
        // Leaving by Not now does not count as rating.
        assertFalse(prefs.getBoolean("RattingSubmitted"))
    }

    @Test
    fun drawerRateUsWithALowRatingSendsFeedbackMail() {
        grant(storage = false)
        val main = home()
        tap(main.binding.navHeader.btnRateUs)
        val dialog = ShadowDialog.getLatestDialog()
        val rate = dialog.findViewById<View>(2131362138)!!
        // The same one-second wait before rate is enabled as in the exit dialog.
        shadowOf(main.mainLooper).idleFor(Duration.ofSeconds(1))
        assertTrue(rate.isEnabled)
        // Two stars send feedback by ACTION_SENDTO mail instead of opening the store, and still
        // set RattingSubmitted.
        dialog.findViewById<BaseRatingBar>(2131362293)!!.setRating(2f)
        rate.performClick()
        assertEquals(Intent.ACTION_SENDTO, started()!!.action)
        assertTrue(prefs.getBoolean("RattingSubmitted"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun h6_permissionsFragmentAsksForAllFilesAccess_andAGrantChecksTheRowAndRescansJunk() {
        grant(storage = false)
        val main = home()
        val icon = main.binding.toolbar.ivPermissions
        // The icon shows while all-files access is missing, as grant(storage = false) leaves it.
        assertEquals(View.VISIBLE, icon.visibility)
        tap(icon)
        // The tap adds PermissionFragment into a container on home; its binding holds a check mark
        // and a button for each permission.
        val rows = (main.supportFragmentManager.findFragmentById(2131362316) as PermissionFragment).binding
        assertEquals(View.VISIBLE, rows.checkOverlay.visibility) // the overlay is granted
        assertEquals(View.VISIBLE, rows.btnStorage.visibility)

        rows.btnStorage.performClick()
        val settings = shadowOf(main).nextStartedActivityForResult
        // Asked for with a result and the app's package URI, so the settings page opens on this
        // app.
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.intent.action)
        assertEquals("package:" + app.packageName, settings.intent.dataString)

        // Storage is granted before the result returns; the fragment then shows the check, and
        // home runs the junk estimate again.
        grant()
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null)
        AppTestSupport.waitUntil { rows.checkStorage.visibility == View.VISIBLE && prefs.getString("JunkSavedValue").isNotEmpty() }
        assertEquals(View.GONE, rows.btnStorage.visibility)

        // Back removes the fragment before anything else.
        main.onBackPressed()
        assertNull(main.supportFragmentManager.findFragmentById(2131362316))
    }

    @Test
    fun h7_notificationJunkButtonGoesThroughTheSplashToTheCleaner_andCloseCancelsIt() {
        grant(storage = false)
        home()
        // Inflates the notification's RemoteViews into a throwaway FrameLayout, so its buttons can
        // be clicked like views; 9009 is the id passed to getNotification.
        val buttons = notifications.getNotification(9009).contentView.apply(app, FrameLayout(app))

        // The junk button opens the splash, not the cleaner.
        buttons.findViewById<View>(R.id.textView3).performClick()
        val toSplash = started()!!
        assertEquals(SplashScreenActivity::class.java.name, toSplash.component!!.className)
        // Runs that splash intent through the later-run path; home then forwards to
        // ZenbeBexActivity.
        val main = home(toSplash)
        started()!!.let {
            assertEquals(ZenbeBexActivity::class.java.name, it.component!!.className)
            assertEquals("", it.getStringExtra("ComingFroms"))
        }
        assertNull(main.intent.action) // handled once

        buttons.findViewById<View>(R.id.textView5).performClick()
        AppTestSupport.waitUntil { true }
        // The close button cancels the notification and leaves none posted.
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun phoneStateDeniedAsksAgainFromTheDialog_orCancelStillPostsTheNotification() {
        // READ_PHONE_STATE is not granted, so home asks for it at start and holds back
        // notification 9009 until it gets an answer.
        ShadowSettings.setCanDrawOverlays(true)
        val main = home()
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), asked.requestedPermissions.toList())
        assertNull(notifications.getNotification(9009))
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED)
        // A denial brings up a dialog; its positive button is expected to record a new request,
        // which assertNotSame checks.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        AppTestSupport.waitUntil { true }
        assertNotSame(asked, shadowOf(main).lastRequestedPermission)

        // Denied again, and this time the negative button is used; home stops asking and posts
        // notification 9009 anyway.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_NEGATIVE).performClick()
        AppTestSupport.waitUntil { true }
        assertNotNull(notifications.getNotification(9009))
    }

    @Test
    fun h8_premiumHidesPremiumEntriesAndAds() {
        grant(storage = false)
        // The premium level is set before home is built, so the screen reads it when it is
        // created.
        com.adapty.Adapty.grantAccessLevel("premium")
        val b = home().binding
        assertEquals(View.GONE, b.navHeader.btnUpgradePremium.visibility)
        assertEquals(View.GONE, b.toolbar.ivPremium.visibility)
        assertEquals(View.GONE, b.cardNativeAd.visibility)
        assertEquals(View.GONE, b.nativeAdContainer.visibility)
    }
}
