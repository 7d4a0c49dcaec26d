/*
 * Robolectric tests of the app manager screen. twoApps installs two packages backed by real APK
 * files of known size and can register StatFs figures, home() starts MainActivity, managerIntent
 * takes the AppManagerActivity intent it started, and open() runs that screen. Windows are marked
 * visible and the Choreographer is paused before each test and restored after it, so Lottie
 * animations advance only when stepUntil or tap move the clock. Taps are spaced more than a second
 * apart, and the uninstall flow answers each uninstall request before the next one is started.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.handlers.AppManagerResultFunction
import app.ui.handlers.loadAppList
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.adptypaywall.PaywallActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppManagerTest {
    @get:Rule val fresh = AppTestSupport.Fresh()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The APK files live here and are deleted after each test.
     */
    private val dir = File(PhoneStorage.root(), "appmgr-test")
    /**
     * A getter, so each use takes the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    // Shown windows play the Lottie animations (the scan animation's end opens the result page);
    // paused frames come only as the clock moves, so a looping animation cannot keep idle() busy.
    @Before fun showWindows() {
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        ShadowChoreographer.setPaused(true)
    }

    @After fun cleanUp() {
        ShadowChoreographer.setPaused(false)
        System.clearProperty("robolectric.areWindowsMarkedVisible")
        dir.deleteRecursively()
    }

    /** Alpha (40 KB) and Beta (60 KB); with [storage], data and shared storage of 100 blocks of 4 KB, half free. */
    private fun twoApps(storage: Boolean) {
        // File sizes of 40 and 60 KB give the "40.00 KB" and "60.00 KB" the rows show.
        listOf("Alpha" to 40, "Beta" to 60).forEach { (label, kb) ->
            val pkg = "com.example.${label.lowercase()}"
            val apk = File(dir, "$pkg.apk").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(kb * 1024)) }
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply {
                    packageName = pkg; nonLocalizedLabel = label; sourceDir = apk.path; publicSourceDir = apk.path
                }
            })
        }
        // 100 blocks of 4 KB give 400 KB per volume; the apps' 100 KB is 25 % of that, which is
        // the share the home card shows.
        if (storage) listOf(Environment.getDataDirectory(), PhoneStorage.root()).forEach { ShadowStatFs.registerStats(it, 100, 50, 50) }
    }

    private fun home(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        ShadowSettings.setCanDrawOverlays(true)
        // The phone and overlay permissions are granted as MainActivity's start needs them.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The app manager's intent that [main] started, from its card (or already, from a notification). */
    private fun managerIntent(main: MainActivity, byCard: Boolean = true): Intent {
        // With byCard false, MainActivity is expected to have started the manager already, from a
        // notification intent.
        if (byCard) tap(main.binding.cardAppManager)
        // Drains started intents until the manager's intent; first() throws if the queue runs out
        // first.
        return generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == AppManagerActivity::class.java.name }
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(AppManagerActivity::class.java, intent).setup().get()

    /** Runs main-thread tasks one at a time until [done]; with none due, a frame passes (if [frames]). Bounded. */
    private fun stepUntil(frames: Boolean = true, done: () -> Boolean) {
        // Bounded by wall-clock time, because waiting on other threads does not move the looper's
        // clock.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "condition not met within 10 s" }
            // If a main-thread task is scheduled, it runs, moving the clock to it if needed;
            // otherwise a 16 ms frame passes, or with frames off the test sleeps for 2 ms and
            // leaves the clock still.
            if (looper.nextScheduledTaskTime != Duration.ZERO) looper.runOneTask()
            else if (frames) looper.idleFor(Duration.ofMillis(16)) else Thread.sleep(2)
        }
    }

    /** The list is loaded and both rows are laid out. */
    private fun loaded(screen: AppManagerActivity) = stepUntil {
        // Loaded means doneGroup is visible and the second row has been laid out.
        screen.binding.doneGroup.visibility == View.VISIBLE && row(screen, 1) != null
    }

    /** A tap, a second after the last one (the app takes one tap a second). */
    private fun tap(view: View) {
        // Moving the clock 1.1 s first takes the tap past the app's one-tap-per-second guard.
        looper.idleFor(Duration.ofMillis(1100))
        view.performClick()
        looper.idle()
    }

    private fun row(screen: AppManagerActivity, i: Int): View? = screen.binding.appsRecyclerView.getChildAt(i)

    /**
     * Collects the non-blank texts of visible TextViews depth-first in child order; hidden
     * subtrees give nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    /** Forgets the screens started so far. */
    private fun forgetStarted(screen: Activity) = shadowOf(screen).run {
        // The loop has no body: it only pops both queues until both are empty.
        while (nextStartedActivity != null || nextStartedActivityForResult != null) Unit
    }

    /** Selects every app, confirms Uninstall and answers each uninstall screen with [results], one after another. */
    private fun uninstallAll(screen: AppManagerActivity, vararg results: Int): List<Intent> {
        // Selects all apps, opens the confirm dialog and clears earlier starts, so the requests
        // read below come only from the confirmation.
        tap(screen.binding.selectAllCheckBox)
        tap(screen.binding.uninstallText)
        forgetStarted(screen)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes))
        return results.map { code ->
            val request = shadowOf(screen).nextStartedActivityForResult
            assertNull(shadowOf(screen).nextStartedActivityForResult) // the next app waits for this one's result
            assertEquals(AppManagerActivity.DEFAULT_CODE, request.requestCode)
            // Delivers this app's result; the idle lets the screen start the next uninstall or
            // show the result.
            shadowOf(screen).receiveResult(request.intent, code, null)
            looper.idle()
            request.intent
        }
    }

    /**
     * The result page counts as shown once the nav menu's root is visible.
     */
    private fun resultPage(screen: AppManagerActivity) = stepUntil { screen.binding.navMenu.root.visibility == View.VISIBLE }

    @Test
    fun homeCardListsTheInstalledAppsWithSizesAndReportsTheirShare() {
        twoApps(storage = true)
        val main = home()
        val screen = open(managerIntent(main))
        // The list and its share on the home card come in one main-thread task, before the home
        // card's own storage figure (50 % used) replaces that bar.
        stepUntil(frames = false) { screen.binding.doneGroup.visibility == View.VISIBLE }
        assertEquals(25, main.binding.progressBar.progress) // 100 KB of 400 KB
        loaded(screen)

        // Apps are listed in package order with their label and size, and the total uses the 400
        // KB volume.
        assertEquals(listOf("com.example.alpha", "com.example.beta"), screen.allApps.map { it.packname })
        assertEquals(listOf("Alpha", "40.00 KB"), texts(row(screen, 0)!!))
        assertEquals(listOf("Beta", "60.00 KB"), texts(row(screen, 1)!!))
        assertEquals("2 apps on this device (400.00 KB)", screen.binding.appCountText.text.toString())

        // The same share from the older Androids' list loader and from the result page's app count.
        main.binding.progressBar.progress = 0
        runBlocking { loadAppList(screen, screen.allApps.toList()) }
        assertEquals(25, main.binding.progressBar.progress)
        main.binding.progressBar.progress = 0
        AppManagerResultFunction(screen, 0).invoke(2)
        assertEquals(25, main.binding.progressBar.progress)
    }

    @Test
    fun selectingAppsCountsThemAndSelectAllTogglesEveryApp() {
        twoApps(storage = false)
        val screen = open(managerIntent(home()))
        loaded(screen)
        val b = screen.binding

        // Tapping a row toggles its selection, and the count and the Uninstall label follow it.
        tap(row(screen, 0)!!)
        assertEquals("1", b.selectedCountText.text.toString())
        assertEquals("Uninstall (1)", b.uninstallText.text.toString())

        tap(b.selectAllCheckBox)
        assertEquals("2", b.selectedCountText.text.toString())
        assertTrue(screen.allApps.all { it.isChecked })

        tap(row(screen, 1)!!) // unchecking one app clears the select-all box
        assertFalse(b.selectAllCheckBox.isChecked)
        assertEquals(listOf("com.example.alpha"), screen.selectedApps.map { it.packname })

        tap(b.selectAllLayout) // the select-all row selects every app, then clears them
        assertEquals("2", b.selectedCountText.text.toString())
        tap(b.selectAllLayout)
        assertEquals("0", b.selectedCountText.text.toString())
        assertEquals("Uninstall", b.uninstallText.text.toString())
        assertTrue(screen.allApps.none { it.isChecked })
    }

    @Test
    fun uninstallAsksThenUninstallsTheSelectedAppsOneAfterAnother() {
        twoApps(storage = true)
        val screen = open(managerIntent(home()))
        loaded(screen)
        val shown = ShadowDialog.getShownDialogs().size
        tap(screen.binding.uninstallText) // nothing selected: nothing to ask
        assertEquals(shown, ShadowDialog.getShownDialogs().size)

        // The first app reports OK and the second reports cancelled, so the result page shows 1/2
        // with the error message.
        val requests = uninstallAll(screen, Activity.RESULT_OK, Activity.RESULT_CANCELED)
        assertEquals(app.getString(R.string.am_uninstall_confirm_msg), dialogText(R.id.pergra_all))
        // Uninstall requests use package: URIs in the order of the apps.
        assertEquals(listOf("package:com.example.alpha", "package:com.example.beta"), requests.map { it.dataString })
        assertTrue(requests.all { it.action == Intent.ACTION_UNINSTALL_PACKAGE })

        resultPage(screen)
        assertEquals("1/2", screen.binding.uninstalledCountText.text.toString())
        assertEquals(app.getString(R.string.dbv_lbl_error_in_uninstall), screen.binding.navMenu.resultMessageText.text.toString())
    }

    @Test
    fun resultPageLinksToTheOtherTools() {
        twoApps(storage = true)
        val screen = open(managerIntent(home()))
        loaded(screen)
        uninstallAll(screen, Activity.RESULT_OK, Activity.RESULT_OK)
        resultPage(screen)
        // Both apps report OK, so 2/2 and the scan-complete message are shown.
        assertEquals("2/2", screen.binding.uninstalledCountText.text.toString())
        assertEquals(app.getString(R.string.junk_scan_complete_msg), screen.binding.navMenu.resultMessageText.text.toString())

        forgetStarted(screen)
        tap(screen.binding.navMenu.settingsButton) // the paywall of the "settings" placement, as no premium is bought
        val paywall = shadowOf(screen).nextStartedActivity
        assertEquals(PaywallActivity::class.java.name, paywall.component?.className)
        assertEquals("settings", paywall.getStringExtra("paywall_placement_id_key"))
        forgetStarted(screen)
        tap(screen.binding.navMenu.batteryButton)
        // The battery button opens BatteryManagementActivity and finishes the screen.
        assertEquals(BatteryManagementActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backWhileLoadingAsksBeforeLeavingAndBackAfterLoadingLeaves() {
        twoApps(storage = false)
        // The "appIntent" action with isFromNotification makes MainActivity start the manager by
        // itself, so no card tap is needed.
        val intent = managerIntent(home(Intent(app, MainActivity::class.java).setAction("appIntent").putExtra("isFromNotification", true)), byCard = false)
        // The lifecycle is stepped by hand without loaded(), so back is pressed while the list is
        // still loading.
        val loading = Robolectric.buildActivity(AppManagerActivity::class.java, intent).create().start().postCreate(null).resume().get()
        loading.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(app.getString(R.string.dialog_junk_exit), dialogText(R.id.description))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes))
        assertTrue(loading.isFinishing)

        val screen = open(intent)
        loaded(screen)
        val shown = ShadowDialog.getShownDialogs().size
        screen.onBackPressed()
        // After loading, back finishes at once and shows no new dialog.
        assertTrue(screen.isFinishing)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun olderAndroidsListLoaderShowsTheAppsWhenTheStorageSizeIsUnknown() {
        twoApps(storage = false) // no storage figures: the share must not divide by zero
        val screen = open(managerIntent(home()))
        loaded(screen)
        runBlocking { loadAppList(screen, screen.allApps.toList()) }
        looper.idle()
        // With no StatFs figures, the count text uses the apps string and the screen's
        // totalStorageText.
        assertEquals("2 ${app.getString(R.string.apps)} (${screen.totalStorageText})", screen.binding.appCountText.text.toString())
    }
}
