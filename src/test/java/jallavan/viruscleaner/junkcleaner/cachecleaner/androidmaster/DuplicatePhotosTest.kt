package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster

import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Process
import android.os.UserHandle
import android.os.storage.StorageManager
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FileItemBinding
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.StorageVolumeBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Jobs D1-D5: the duplicate photos finder, on two equal photos and a different one. */
@RunWith(RobolectricTestRunner::class)
class DuplicatePhotosTest {
    @get:Rule val fresh = AppTestSupport.Fresh()

    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val dir = File(PhoneStorage.root(), "DCIM/DupsTest")
    private lateinit var a: File
    private lateinit var b: File
    private lateinit var c: File

    init { Robolectric.setupContentProvider(MediaIndex::class.java, MediaStore.AUTHORITY) }

    @After fun clean() { dir.deleteRecursively() }

    /** The phone's media index, which Robolectric lacks: rows as its media scanner inserts them. */
    class MediaIndex : ContentProvider() {
        private val rows = ArrayList<ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows += ContentValues(values).apply { put(MediaStore.Images.Media._ID, rows.size + 1L) }
            return Uri.withAppendedPath(uri, rows.size.toString())
        }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row.get(it) }) } }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Writes an image as a camera would and indexes it as the media scanner does. */
    private fun photo(name: String, color: Int, side: Int = 8): File {
        val file = File(dir, name).apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        app.contentResolver.insert(MediaStore.Images.Media.getContentUri("external_primary"), ContentValues().apply {
            put(MediaStore.Images.Media.DATA, file.path)
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.SIZE, file.length())
            put(MediaStore.Images.Media.DATE_MODIFIED, 1_700_000_000L)
        })
        return file
    }

    /** All-files access, which Robolectric's app ops allow unless a test says otherwise. */
    private fun storageAccess(allowed: Boolean) = shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName,
        if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)

    /**
     * Two equal photos (or not) and a different one on the mounted primary storage, with all-files access.
     * The app's start (before the test) has already begun a scan of the empty phone: it ends first.
     */
    private fun photosWithAccess(equal: Boolean = true) {
        waitFor { !app.duplicateScanRunning }
        a = photo("a.png", Color.RED)
        b = photo("b.png", if (equal) Color.RED else Color.GREEN)
        c = photo("c.png", Color.BLUE, 9)
        storageAccess(true)
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("emulated;0", PhoneStorage.root(), "Internal", UserHandle.getUserHandleForUid(0), "mounted")
                .setIsPrimary(true).setIsEmulated(true).build()
        )
    }

    private fun rows(sql: String): List<String> =
        AppDatabase.getInstance(app).openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    /** Lets time pass on the main thread (the screen's progress runs) until [done] holds. */
    private fun waitFor(done: () -> Boolean) = AppTestSupport.waitUntil(30_000) {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); done()
    }

    /** Taps pass the screens' click debounce. */
    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
        waitFor { true }
    }

    private fun confirm(screen: DuplicateFilesActivity, yes: Boolean) = tap(screen.dialog!!.findViewById(if (yes) R.id.yes else R.id.no))

    /** A later run: the splash opens the home screen, whose duplicate card opens the screen. */
    private fun openScreen(): DuplicateFilesActivity {
        val main = AppTestSupport.laterRunHome()
        tap(main.binding.cardDuplicatePhotos)
        val card = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component!!.className == DuplicateFilesActivity::class.java.name }
        return Robolectric.buildActivity(DuplicateFilesActivity::class.java, card).setup().get()
    }

    /** The screen scans (nothing is stored yet), then shows the stored groups. */
    private fun scannedScreen(): DuplicateFilesActivity {
        photosWithAccess()
        val screen = openScreen()
        waitFor { screen.binding.listView.isShown }
        assertEquals(3, screen.binding.listView.childCount) // in the grid
        return screen
    }

    @Test
    fun appStartScanHashesEveryImageAndGroupsTheEqualOnes() {
        photosWithAccess()
        app.onCreate() // the next start, with the photos there
        assertTrue(app.duplicateScanRunning) // the scan runs
        waitFor { !app.duplicateScanRunning }
        assertEquals(3, rows("SELECT hash FROM hashes_table").size)
        assertEquals(listOf(a.path, b.path), rows("SELECT path FROM image_groupss ORDER BY path"))
        assertEquals(1, rows("SELECT DISTINCT hash FROM image_groupss").size)
    }

    @Test
    fun screenShowsTheGroupInListAndGrid_withSizes_previewsAnImage_andBackLeaves() {
        photosWithAccess()
        val screen = openScreen()
        tap(screen.binding.iconThree) // the list, chosen while the screen scans
        waitFor { screen.binding.listView.isShown }
        val list = screen.binding.listView
        assertFalse(list.layoutManager is GridLayoutManager)
        assertEquals(3, list.adapter!!.itemCount)
        val items = screen.items
        assertEquals(listOf(null, a.path, b.path), items.map { it.uri })
        assertEquals(2, items[0].count)
        assertEquals(listOf(a.length(), b.length()), items.drop(1).map { it.size })
        // The thumbnail of the second copy opens the preview at it, with its info; back closes it.
        tap(FileItemBinding.bind(list.findViewHolderForAdapterPosition(2)!!.itemView).fileThumbnail)
        assertTrue(screen.binding.navLayout.isShown)
        assertEquals(2, screen.binding.pager.currentItem)
        tap(screen.binding.arrowIcon)
        assertTrue(screen.infoDialog!!.isShowing)
        screen.onBackPressed()
        assertFalse(screen.binding.navLayout.isShown)
        tap(screen.binding.iconThree)
        assertTrue(list.layoutManager is GridLayoutManager)
        assertEquals(3, list.childCount) // the header spans a row, the two copies share the next one
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun deleteRemovesTheSelectedCopyAndItsRow() {
        val screen = scannedScreen()
        assertEquals(listOf(false, true), screen.items.drop(1).map { it.selected }) // the copy, not the first
        tap(screen.binding.primaryButton)
        confirm(screen, yes = true)
        waitFor { !b.exists() }
        assertTrue(a.exists() && c.exists())
        waitFor { rows("SELECT path FROM image_groupss").isEmpty() }
        waitFor { screen.binding.contentLayout.isShown } // the done page, with the links
    }

    @Test
    fun selectAllThenQuarantineKeepsOneCopyOfEachGroup() {
        val screen = scannedScreen()
        screen.binding.agreeCheckBox.performClick()
        assertEquals(screen.getString(R.string.move_to_quarantine) + " (2)", screen.binding.secondaryButton.text)
        tap(screen.binding.secondaryButton)
        confirm(screen, yes = true)
        waitFor { !a.exists() || !b.exists() }
        assertEquals(1, listOf(a, b).count { it.exists() })
        assertTrue(c.exists())
        waitFor { rows("SELECT path FROM image_groupss").isEmpty() }
    }

    @Test
    fun withoutAccessTheScreenAsksForIt_backOffersItAgain_linksOpenTheOtherTools_andNoLeaves() {
        storageAccess(false)
        val screen = openScreen()
        confirm(screen, yes = true)
        val settings = shadowOf(screen).nextStartedActivityForResult
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.intent.action)
        storageAccess(true) // granted there
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null)
        screen.onBackPressed() // until results are in, back offers the settings again
        confirm(screen, yes = true)
        assertEquals(settings.intent.action, shadowOf(screen).nextStartedActivityForResult.intent.action)
        tap(screen.binding.mainContent.subtitleText)
        assertEquals(AppManagerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
        storageAccess(false)
        val again = Robolectric.buildActivity(DuplicateFilesActivity::class.java, Intent(app, DuplicateFilesActivity::class.java)).setup().get()
        confirm(again, yes = false)
        assertTrue(again.isFinishing)
        waitFor { !app.duplicateScanRunning } // the scan that the granted access started
    }

    @Test
    fun aScanWithoutDuplicatesEndsOnTheDonePage() {
        photosWithAccess(equal = false)
        val screen = openScreen()
        waitFor { screen.binding.contentLayout.isShown }
        assertTrue(screen.items.isEmpty())
        assertFalse(app.duplicateScanRunning) // and it does not scan again
    }

    /** A screen scan that hashes no file ends too: on a phone with no images, and when the app start stored every hash. */
    @Test
    fun aScanThatHashesNothingEndsOnTheDonePage() {
        waitFor { !app.duplicateScanRunning }
        val empty = openScreen()
        waitFor { empty.binding.contentLayout.isShown }
        photosWithAccess(equal = false)
        app.onCreate() // the next start hashes the photos
        waitFor { !app.duplicateScanRunning }
        val synced = openScreen()
        waitFor { synced.binding.contentLayout.isShown }
    }
}
