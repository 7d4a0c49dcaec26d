package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.helpers.AppUtilsKt.formatFileSize
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.adptypaywall.PaywallActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

/** Jobs J1-J6: the junk cleaner (ZenbeBexActivity) on files made in the phone's storage. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class JunkCleanerTest {
    @get:Rule val fresh = AppTestSupport.Fresh()

    private val app = RuntimeEnvironment.getApplication()
    private val root = PhoneStorage.root()
    private val crashes = mutableListOf<Throwable>()
    private val mainLooper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        wipe()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        // Animations off, as a phone can set them: Robolectric never shows a window, so a Lottie
        // would wait for ever to play; with animations off each one jumps to its end at once.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // 2 GiB free on the data partition: no junk figure may depend on it.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 1 shl 19, 1 shl 19)
    }

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(null)
        wipe()
        assertEquals("background failures", emptyList<Throwable>(), crashes)
    }

    private fun wipe() = root.listFiles()?.forEach { it.deleteRecursively() }

    private fun file(path: String, size: Long) = File(root, path).apply {
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(size) }
    }

    /** One file in each category: residual 2000, APKs 5000 + 7000, a download 3000, media 11 MiB. */
    private fun junk() {
        file("DCIM/.thumbnails/t1.jpg", 2000)
        file("Apps/a.apk", 5000)
        file("Apps/b.apk", 7000)
        file("Download/report.pdf", 3000)
        file("Movies/big.mp4", 11L * 1024 * 1024)
    }

    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)

    /** Moves the clock on by a second (a tap is taken once a second), running what falls due. */
    private fun tick() = mainLooper.idleFor(Duration.ofMillis(1100))

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "not reached" }
            mainLooper.idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun open(intent: Intent = Intent(app, ZenbeBexActivity::class.java)) =
        Robolectric.buildActivity(ZenbeBexActivity::class.java, intent).setup().get()

    private fun scanned(intent: Intent = Intent(app, ZenbeBexActivity::class.java)) =
        open(intent).also { a -> settle { a.resultsReady } ; tick() }

    /** Home with storage access, its own junk estimate done, before the files are made. */
    private fun home(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        grant()
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle { prefs.PrefsManager.getInstance(app).getString("JunkFound").isNotEmpty() }
        return main
    }

    /** The intent [from] started for [screen] (Robolectric hands them out latest first). */
    private fun started(from: Activity, screen: Class<*>) =
        generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == screen.name }

    private fun request(from: Activity) =
        generateSequence { shadowOf(from).nextStartedActivityForResult }.first { it.requestCode == 35 }

    private fun list(a: ZenbeBexActivity) = texts(a.binding.junkRecyclerView)

    private fun row(a: ZenbeBexActivity, title: String): View {
        val rv = a.binding.junkRecyclerView
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { r -> texts(r).any { it.startsWith(title) } }
    }

    private fun tap(view: View) {
        tick()
        view.performClick()
        tick()
    }

    private fun label(a: ZenbeBexActivity) = a.binding.cleanButton.text.toString()

    private fun cleanLabel(bytes: Long) = app.getString(R.string.clean_junk) + " " + formatFileSize(bytes)

    @Test
    fun scanFromTheHomeCardSizesEachCategory() {
        val main = home()
        junk()
        tap(main.binding.cardJunkFiles)
        val a = scanned(started(main, ZenbeBexActivity::class.java))
        val str = { id: Int -> app.getString(id) }
        assertEquals(listOf(
            str(R.string.fragment_clean_system_memory_pattern_path), formatFileSize(2000),
            str(R.string.apk_files), formatFileSize(12000),
            str(R.string.downloads), formatFileSize(3000),
            str(R.string.media_junk), formatFileSize(11L * 1024 * 1024),
        ), list(a))
        // Downloads and media start unticked: the label is the residual and APK bytes, with
        // nothing taken off for the free space.
        assertEquals(cleanLabel(14000), label(a))
        // The scanned total (not the scan's start time) goes to the home screen.
        settle { prefs.PrefsManager.getInstance(app).getLong("JunkFoundLong") == 17000L + 11 * 1024 * 1024 }
    }

    @Test
    fun allFilesAccessIsAskedAndItsGrantStartsTheScan() {
        junk()
        val a = open()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById(R.id.yes))
        val request = request(a)
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", request.intent.action)
        assertEquals(35, request.requestCode)
        assertFalse(a.resultsReady)
        grant()
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, null)
        settle { a.resultsReady }
        assertEquals(cleanLabel(14000), label(a))
    }

    @Test
    fun refusingAccessGoesBackToMain() {
        val a = open()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.no))
        started(a, MainActivity::class.java)
        // Leaving for the system page and coming back without access does the same.
        val b = open()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes))
        val request = request(b)
        shadowOf(b).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        started(b, MainActivity::class.java)
        assertFalse(b.resultsReady)
    }

    @Test
    fun rowsExpandCollapseAndTheirTicksMoveTheTotal() {
        grant()
        junk()
        val a = scanned()
        val apks = row(a, app.getString(R.string.apk_files))
        tap(apks)
        assertTrue(list(a).containsAll(listOf("a.apk" + formatFileSize(5000), "b.apk" + formatFileSize(7000))))
        tap(row(a, "b.apk"))
        assertEquals(cleanLabel(7000), label(a))
        // The header's box ticks, then clears, the whole category.
        tap(row(a, app.getString(R.string.apk_files)).findViewById(R.id.checkbox_container))
        assertEquals(cleanLabel(14000), label(a))
        tap(row(a, app.getString(R.string.apk_files)).findViewById(R.id.checkbox_container))
        assertEquals(cleanLabel(2000), label(a))
        tap(row(a, app.getString(R.string.apk_files)))
        assertFalse(list(a).any { it.startsWith("a.apk") })
    }

    @Test
    fun cleanDeletesOnlyTheTickedFiles() {
        grant()
        junk()
        val a = scanned()
        tap(row(a, app.getString(R.string.apk_files)))
        tap(row(a, "b.apk"))
        // The clean job's normal end must not fail its completion handler (see tearDown).
        tap(a.binding.cleanButton)
        assertEquals(View.VISIBLE, a.binding.cleaningView.cleaningLayout.visibility)
        assertEquals(View.GONE, a.binding.junkRecyclerView.visibility)
        settle { !a.isScanning }
        assertFalse(File(root, "Apps/a.apk").exists())
        assertTrue(File(root, "Apps/b.apk").exists())
        assertTrue(File(root, "Download/report.pdf").exists())
        assertTrue(File(root, "Movies/big.mp4").exists())
        // Residual folders are emptied, not removed.
        assertFalse(File(root, "DCIM/.thumbnails/t1.jpg").exists())
        assertTrue(File(root, "DCIM/.thumbnails").isDirectory)
    }

    @Test
    fun resultShowsTheCleanedSizeReportsItHomeAndLinksOn() {
        // The notification's action opens home with "junkIntent", which opens the cleaner.
        val main = home(Intent(app, MainActivity::class.java).setAction("junkIntent").putExtra("isFromNotification", true))
        junk()
        val controller = Robolectric.buildActivity(ZenbeBexActivity::class.java, started(main, ZenbeBexActivity::class.java)).setup()
        val a = controller.get()
        settle { a.resultsReady }
        tap(a.binding.cleanButton)
        val suggestion = a.binding.suggestionView
        settle { suggestion.suggestionLayout.isShown }
        assertEquals(formatFileSize(14000), suggestion.cleanedSizeText.text.toString())
        tap(suggestion.appManagerButton)
        started(a, AppManagerActivity::class.java)
        // Leaving reports the cleaned bytes (the ticked total) to home.
        controller.destroy()
        settle { prefs.PrefsManager.getInstance(app).getLong("JunkFoundLong") == 14000L }
    }

    @Test
    fun backWhileScanningAsksFirst() {
        grant()
        // Not yet shown: nothing has run the main thread, so the scan cannot have ended.
        val a = Robolectric.buildActivity(ZenbeBexActivity::class.java).create().start().resume().get()
        assertTrue(a.isScanning)
        a.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(null, shadowOf(a).peekNextStartedActivity())
        dialog.findViewById<View>(R.id.yes).performClick()
        started(a, MainActivity::class.java)
        tick()
        assertFalse(a.resultsReady)
    }

    @Test
    fun closingOnTheFirstRunGoesThroughThePaywall() {
        grant()
        prefs.PrefsManager.getInstance(app).putBoolean("FIRSTTIMEStart", true)
        val a = scanned(Intent(app, ZenbeBexActivity::class.java).setAction("junkIntent"))
        tap(a.binding.header.closeButton)
        val started = generateSequence { shadowOf(a).nextStartedActivity }.toList()
        val paywall = started.single { it.component!!.className == PaywallActivity::class.java.name }
        assertEquals("Onboarding", paywall.getStringExtra("paywall_placement_id_key"))
        assertTrue(started.any { it.component!!.className == MainActivity::class.java.name })
    }
}
