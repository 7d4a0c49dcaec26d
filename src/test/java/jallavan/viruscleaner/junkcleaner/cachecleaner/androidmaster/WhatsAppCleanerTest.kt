/*
 * Checks the WhatsApp cleaner screen against real files written under PhoneStorage.root(): the
 * scan that sorts media into photos, videos, voice notes, music and documents, the request for
 * all-files access, category grids and lists with a preview, selection and cleaning, and the cards
 * that lead to other tools. The main looper only moves when tick advances it. tap always waits 1.1
 * s before clicking, and scanned keeps ticking until the activity's scanning flag clears. Each
 * test writes its own files with file, and cleanUp deletes both WhatsApp folders afterwards
 * because the storage root is a real folder that lasts between tests. Dialog buttons are looked up
 * on the dialog Robolectric recorded most recently.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Jobs W1-W4: the WhatsApp cleaner on a WhatsApp media folder under the phone's storage root. */
@RunWith(RobolectricTestRunner::class)
class WhatsAppCleanerTest {
    @get:Rule val fresh = AppTestSupport.Fresh()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the default folder for file(); voice notes can also live under
     * Android/media/com.whatsapp, which the first test passes explicitly.
     */
    private val media = File(PhoneStorage.root(), "WhatsApp/Media")
    /**
     * "<package>_preferences" with mode 0 (private) is the same file as the default shared
     * preferences, where the screen stores the home card's totals.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName + "_preferences", 0)

    /**
     * PhoneStorage.root() is on disk in the working directory, so files would otherwise carry over
     * into the next test's scan.
     */
    @After fun cleanUp() {
        File(PhoneStorage.root(), "WhatsApp").deleteRecursively()
        File(PhoneStorage.root(), "Android/media/com.whatsapp").deleteRecursively()
    }

    /**
     * Files are filled with zero bytes, so their length is exactly size. mkdirs on the parent
     * creates nested folders such as "WhatsApp Images/Sent".
     */
    private fun file(folder: String, name: String, size: Int, root: File = media) =
        File(root, "$folder/$name").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    /**
     * idleFor moves the looper clock forward by ms and runs every task that becomes due. With 0,
     * only tasks already due run.
     */
    private fun tick(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A tap a second after the last, as the screens drop quicker taps. */
    private fun tap(v: View) { tick(1100); assertTrue(v.performClick()); tick() }

    /**
     * The ComingFrom extra is "Main". setup resumes the screen, which starts the scan or the
     * access dialog.
     */
    private fun open(): WtsAppCleanerActivity = Robolectric.buildActivity(WtsAppCleanerActivity::class.java,
        Intent(app, WtsAppCleanerActivity::class.java).putExtra("ComingFrom", "Main")).setup().get()

    /** The progress bar runs its first half at once; the screen is ready when it reaches 100. */
    private fun scanned(a: WtsAppCleanerActivity) = a.also { tick(1000); AppTestSupport.waitUntil { tick(50); !a.scanning } }

    private fun names(list: List<File>) = list.map { it.name }

    /**
     * Call this right after the tap that shows the dialog, since it always searches the latest
     * one.
     */
    private fun dialogButton(id: Int) = (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(id)

    /**
     * This walks the views depth-first and collects text in child order. CheckBox is a TextView,
     * so checkbox labels are included too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun row(a: WtsAppCleanerActivity, index: Int): View {
        // The tick lets RecyclerView lay out its rows; the !! fails if the row at index is not
        // laid out.
        tick(100)
        return a.binding.categoryRecycler.findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun homeCardOpensTheScanWhichSortsTheMediaIntoCategories() {
        file("WhatsApp Images", "a.jpg", 1000)
        file("WhatsApp Images/Sent", "b.jpg", 500)
        file("WhatsApp Images", ".hidden.jpg", 300)
        file("WhatsApp Images/.Statuses", "s.jpg", 400)
        file("WhatsApp Video", "v.mp4", 2000)
        file("WhatsApp Audio", "m.mp3", 700)
        file("WhatsApp Documents", "d.pdf", 1500)
        // Total found is 1000+500+2000+700+1500+300 = 6000. The hidden .hidden.jpg (300) and the
        // .Statuses file (400) are left out of it.
        file("WhatsApp Voice Notes/202401", "n.opus", 300, File(PhoneStorage.root(), "Android/media/com.whatsapp/WhatsApp/Media"))

        val home = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        tap(home.binding.cardWhatsApp)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(WtsAppCleanerActivity::class.java.name, intent.component!!.className)
        val a = Robolectric.buildActivity(WtsAppCleanerActivity::class.java, intent).setup().get()
        assertTrue(a.scanning)
        scanned(a)

        assertEquals(listOf("b.jpg", "a.jpg"), names(a.photoItems))
        assertEquals(listOf(500L, 1000L), a.photoItems.map { it.size })
        assertEquals(listOf("v.mp4"), names(a.videoItems))
        assertEquals(listOf("n.opus"), names(a.voiceItems))
        assertEquals(listOf("m.mp3"), names(a.musicItems))
        assertEquals(listOf("d.pdf"), names(a.fileItems))
        assertEquals(6000L, a.foundSize)
        // 6000 / 1024 = 5.859, shown as 5.86 KB.
        assertEquals("5.86 KB", a.binding.totalSizeText.text.toString())
        assertEquals("100", (a.binding.scanProgress.progressText as TextView).text.toString())
        assertEquals(View.GONE, a.binding.scanProgress.container.visibility)
        // What the home screen's WhatsApp card shows next time.
        assertEquals("1.46 KB", prefs.getString("WHATSAPPPhotoDATA", null))
        // Photos are 1500 bytes, which is 1.46 KB, and the video is 2000 bytes, which is 1.95 KB.
        // Documents are 1500 bytes, which is 1.46 KB again.
        assertEquals("1.95 KB", prefs.getString("WHATSAPPVIDEODATA", null))
        assertEquals("1.46 KB", prefs.getString("WATSAPPFILESDATA", null))
        assertEquals("5.86 KB", prefs.getString("WHATSAPPTOTALLDATA", null))
    }

    @Test
    fun withoutAllFilesAccessTheDialogAsksForItAndTheGrantStartsTheScan() {
        file("WhatsApp Images", "a.jpg", 1000)
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        fun access(mode: Int) = appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)
        // MODE_ERRORED denies all-files access, so opening the screen shows the dialog instead of
        // scanning.
        access(AppOpsManager.MODE_ERRORED)
        val a = open()
        assertFalse(a.scanning)
        tap(dialogButton(R.id.yes))
        val request = shadowOf(a).nextStartedActivityForResult
        // Request code 35 is what the screen's onActivityResult must match.
        assertEquals(35, request.requestCode)
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", request.intent.action)

        // A duplicate-photo scan running meanwhile does not hold this scan back.
        (app as MainApplication).duplicateScanRunning = true
        // Access is granted before the result is delivered, so the screen's check after the result
        // passes.
        access(AppOpsManager.MODE_ALLOWED)
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(listOf("a.jpg"), names(scanned(a).photoItems))

        // Declining leaves the screen without a scan.
        access(AppOpsManager.MODE_ERRORED)
        // A fresh screen with access denied again tests the decline path.
        val declined = open()
        tap(dialogButton(R.id.no))
        assertTrue(declined.isFinishing)
        assertTrue(declined.photoItems.isEmpty())
    }

    @Test
    fun photosOpenAsAGridWithThePreviewAndFilesAsAList() {
        file("WhatsApp Images", "a.jpg", 1000)
        file("WhatsApp Images", "b.jpg", 500)
        file("WhatsApp Documents", "d.pdf", 1500)
        val a = scanned(open())

        tap(a.binding.photosCard)
        assertEquals(View.VISIBLE, a.binding.categoryLayout.visibility)
        // Photos use a three-column grid, and the preview pager holds one page per photo.
        assertEquals(3, (a.binding.categoryRecycler.layoutManager as GridLayoutManager).spanCount)
        assertEquals(2, a.binding.categoryRecycler.adapter!!.itemCount)
        assertEquals(2, a.binding.previewPager.adapter!!.count)
        // Tapping row 1 opens the preview on the same index.
        tap(row(a, 1))
        assertEquals(View.VISIBLE, a.binding.previewContainer.visibility)
        assertEquals(1, a.binding.previewPager.currentItem)
        tap(a.binding.previewBackButton) // the info sheet of the image shown
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("b.jpg"))

        // Each back press closes only the top layer, in the order named.
        a.onBackPressed() // the info sheet
        a.onBackPressed() // the preview
        assertEquals(View.GONE, a.binding.previewContainer.visibility)
        a.onBackPressed() // the category
        assertEquals(View.GONE, a.binding.categoryLayout.visibility)

        tap(a.binding.filesButton)
        val list = a.binding.categoryRecycler.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so the !is check is needed to prove this
        // is a plain list.
        assertTrue(list is LinearLayoutManager && list !is GridLayoutManager)
        assertTrue(texts(row(a, 0)).contains("d.pdf"))
    }

    @Test
    fun cleanDeletesExactlyTheCheckedFilesAndShowsTheResult() {
        val a1 = file("WhatsApp Images", "a.jpg", 1000)
        val b = file("WhatsApp Images", "b.jpg", 500)
        val c = file("WhatsApp Images", "c.jpg", 2000)
        val d = file("WhatsApp Documents", "d.pdf", 1500)
        val a = scanned(open())

        tap(a.binding.photosCard)
        tap(row(a, 0).findViewById<CheckBox>(R.id.row_check_box1))
        tap(row(a, 2).findViewById<CheckBox>(R.id.row_check_box1))
        // Rows 0 and 2 here are a.jpg (1000) and c.jpg (2000), so 3000 bytes are selected; 3000 /
        // 1024 = 2.93 KB.
        assertEquals(3000L, a.selectedSize)
        assertEquals("Clean (2.93 KB)", a.binding.btnClean.text.toString())

        tap(a.binding.btnClean)
        tap(dialogButton(R.id.yes))
        AppTestSupport.waitUntil { a.binding.doneLayout.visibility == View.VISIBLE }
        // Only the two checked files are gone; the unchecked photo and the document stay.
        assertFalse(a1.exists() || c.exists())
        assertTrue(b.exists() && d.exists())
        assertEquals(View.GONE, a.binding.categoryLayout.visibility)
        // The cleaning state came first: its header colour stays.
        assertEquals(ContextCompat.getColor(a, R.color.dups_processing_toolbar),
            (a.binding.toolbar.toolbarLayout.background as ColorDrawable).color)
        // 5000 found minus 3000 deleted leaves 2000, shown as 1.95 KB. Photos drop from 3500 to
        // 500, which is under 1024 and so shown in bytes.
        assertEquals(2000L, a.foundSize)
        assertEquals("1.95 KB", prefs.getString("WHATSAPPTOTALLDATA", null))
        // The photos total drops by what was deleted: the clean matches the open category.
        assertEquals("500 Bytes", prefs.getString("WHATSAPPPhotoDATA", null))

        // On a phone the window shows, so the done animation plays; its end shows the message.
        AppTestSupport.waitUntil { a.binding.doneAnimation.composition != null }
        a.binding.doneAnimation.drawable.setVisible(true, false)
        // Ticking inside the wait lets the animation run to its end, where the message appears.
        AppTestSupport.waitUntil { tick(100); a.binding.doneText.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.select_msg_for_deleting_junk), a.binding.doneText.text.toString())
    }

    @Test
    fun selectAllChecksEveryItemAndClosingTheCategoryClearsTheSelection() {
        file("WhatsApp Documents", "d.pdf", 1500)
        file("WhatsApp Documents", "e.txt", 500)
        val a = scanned(open())

        tap(a.binding.filesCard)
        // The first tap checks both documents: 1500 + 500 = 2000, shown as 1.95 KB. A second tap
        // clears them and disables Clean.
        tap(a.binding.checkboxSelectAll)
        assertTrue(a.fileItems.all { it.isChecked })
        assertEquals("Clean (1.95 KB)", a.binding.btnClean.text.toString())
        tap(a.binding.checkboxSelectAll)
        assertTrue(a.fileItems.none { it.isChecked })
        assertFalse(a.binding.btnClean.isEnabled)

        // List rows use row_check_box2, unlike the grid's row_check_box1. Row 1 here holds the
        // 500-byte file.
        tap(row(a, 1).findViewById<CheckBox>(R.id.row_check_box2))
        assertEquals(500L, a.selectedSize)
        // Closing the category also clears the selection and its total.
        tap(a.binding.categoryBackButton)
        assertEquals(View.GONE, a.binding.categoryLayout.visibility)
        assertEquals(0L, a.selectedSize)
        assertTrue(a.fileItems.none { it.isChecked })
    }

    @Test
    fun backWhileScanningAsksToCancelAndTheCardsOpenTheOtherTools() {
        file("WhatsApp Images", "a.jpg", 1000)
        val a = open() // the clock stands still, so the scan is still running
        a.onBackPressed()
        // performClick is used instead of tap, because tap would move the clock 1.1 s and could
        // let the scan finish.
        dialogButton(R.id.yes).performClick() // continue
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        dialogButton(R.id.no).performClick() // cancel
        assertTrue(a.isFinishing)

        // The order here matches the order of the cards at the tap below, index for index.
        val tools = listOf(BatteryManagementActivity::class.java, ZenbeBexActivity::class.java,
            AppManagerActivity::class.java, DuplicateFilesActivity::class.java)
        tools.forEachIndexed { i, target ->
            val screen = open()
            val f = screen.binding.featuresLayout
            tap(listOf(f.batteryCard, f.junkCard, f.appManagerCard, f.duplicateCard)[i])
            assertEquals(target.name, shadowOf(screen).nextStartedActivity.component!!.className)
            assertTrue(screen.isFinishing)
        }
    }
}
