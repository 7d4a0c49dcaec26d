/*
 * Drives the battery manager as a user reaches it: a later-run splash opens the home screen, whose
 * battery card starts BatteryManagementActivity, and each test then checks what the screen shows,
 * what it stores and which settings screens it opens. Before each test the default time zone is
 * moved so the local clock reads 10:00 to 10:29, and after each test the old zone comes back. The
 * Fresh rule clears process-wide singletons between tests. The level history sits in two parallel
 * preference lists, "hours" and "bp", and the assertions compare them position by position, so an
 * hour and its level must be kept or dropped together.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.receiver.BatteryinfoReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import prefs.PrefsManager
import java.time.Duration
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/** Jobs B1-B5: the battery manager as the home screen's battery card opens it. */
@RunWith(RobolectricTestRunner::class)
class BatteryManagerTest {
    @get:Rule val fresh = AppTestSupport.Fresh()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Fetched through getInstance on each use rather than held, because the Fresh rule nulls
     * PrefsManager.instance after every test.
     */
    private val prefs: PrefsManager get() = PrefsManager.getInstance(app)
    /**
     * Captured when the test instance is built, before tenOClock changes the default, so
     * restoreZone can put it back.
     */
    private val zone = TimeZone.getDefault()

    /** The clock reads 10:00 to 10:29: the history's day does not wrap at midnight, nor the hour turn in a test. */
    @Before fun tenOClock() {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Minutes since midnight in UTC.
        val minutes = utc[Calendar.HOUR_OF_DAY] * 60 + utc[Calendar.MINUTE]
        // Rounding down to the half hour and taking 600 minus it makes local time 10:00 plus
        // minutes % 30; floorMod keeps the offset in [-720, 720). Example: UTC 14:47 gives 887,
        // rounded 870, 600 - 870 + 720 = 450, 450 - 720 = -270, so UTC-4:30 and local 10:17. UTC
        // 23:10 gives 1380, -60 floorMod 1440 = 1380, minus 720 = 660, so +11:00 and local 10:10.
        val offset = Math.floorMod(600 - (minutes - minutes % 30) + 720, 1440) - 720
        // SimpleTimeZone takes the offset in milliseconds.
        TimeZone.setDefault(SimpleTimeZone(offset * 60_000, "TenOClock"))
    }

    @After fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Sets the usage-stats app op for this app's own uid, which is what decides the screen's
     * access check here.
     */
    private fun usageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    /** A later run: splash, home, then the home screen's battery card; the phone's battery is sticky. */
    private fun open(level: Int = 57, plugged: Int = 2): BatteryManagementActivity {
        // All this state is in place before laterRunHome, since the app's start flow runs as soon
        // as the splash is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS)
        ShadowSettings.setCanDrawOverlays(true)
        // Sticky, so the screen reads the level and plug state as soon as it registers for
        // ACTION_BATTERY_CHANGED.
        battery(level, plugged)
        val main = AppTestSupport.laterRunHome()
        // A condition that is already true just idles the main looper once.
        AppTestSupport.waitUntil { true }
        // Moves the clock past the click debounce, as the duplicate tests' tap helper does.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        main.binding.layoutBattery.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BatteryManagementActivity::class.java.name, intent.component!!.className)
        // Built from the started intent so any extras the card put in reach the screen.
        val screen = Robolectric.buildActivity(BatteryManagementActivity::class.java, intent).setup().get()
        AppTestSupport.waitUntil { true }
        return screen
    }

    /** The phone's sticky battery state, with the extras that the system puts in it. */
    @Suppress("DEPRECATION")
    private fun battery(level: Int, plugged: Int = 0) = app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra("level", level).putExtra("scale", 100).putExtra("plugged", plugged).putExtra("status", if (plugged == 0) 3 else 2)
        .putExtra("health", 2).putExtra("temperature", 300).putExtra("voltage", 4000).putExtra("technology", "Li-ion"))

    /**
     * The y values of the first data set in entry order, truncated to ints, so they compare with
     * the stored "bp" list.
     */
    private fun chartLevels(screen: BatteryManagementActivity) =
        screen.binding.batteryChart.data.getDataSetByIndex(0).let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y.toInt() } }

    private fun rows(screen: BatteryManagementActivity): List<String> {
        val list = screen.binding.recyclerView
        // A RecyclerView creates no child rows until it is measured and laid out; only rows that
        // fit the 1080x1920 area are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            row.findViewById<TextView>(R.id.panel_title).text.toString() + " " + row.findViewById<TextView>(R.id.panel_value).text
        }
    }

    @Test
    fun b1_levelAndChargingShowLiveAndTheHourlyAlarmKeepsTheHistory() {
        // plugged 2 is BatteryManager's USB value, and battery() then sends status 2, charging.
        val screen = open(level = 57, plugged = 2)
        assertEquals("57", screen.binding.levelText.text.toString())
        assertEquals(57, screen.binding.levelBar.progress)
        assertEquals(View.VISIBLE, screen.binding.chargingIcon.visibility)
        // One reading at opening, recorded under the current local hour, which tenOClock fixes at
        // 10.
        assertEquals(listOf(10), prefs.getIntList("hours"))
        assertEquals(listOf(57), prefs.getIntList("bp"))
        assertEquals(57, chartLevels(screen).last())

        val alarms = shadowOf(screen.getSystemService(AlarmManager::class.java))
        // Picks the one alarm whose PendingIntent targets BatteryinfoReceiver; single fails if it
        // is missing or scheduled twice.
        val alarm = alarms.scheduledAlarms.single { it.operation?.let { op -> shadowOf(op).savedIntent.component?.className } == BatteryinfoReceiver::class.java.name }
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.interval)

        // A day's history in recording order; the 8 o'clock reading is older than a day.
        prefs.putIntList("hours", arrayListOf(8, 11, 12, 9))
        // Levels paired by position with the hours above.
        prefs.putIntList("bp", arrayListOf(50, 60, 70, 80))
        // Unplugged by default, so status 3 (discharging) and the charging icon should hide.
        battery(55)
        alarms.fireAlarm(alarm)
        // Idles until the receiver's new hour-10 entry is appended.
        AppTestSupport.waitUntil { prefs.getIntList("hours").last() == 10 }
        // The 8 entry and its level 50 go together; 10 and the new level 55 are appended.
        assertEquals(listOf(11, 12, 9, 10), prefs.getIntList("hours"))
        assertEquals(listOf(60, 70, 80, 55), prefs.getIntList("bp"))
        // The open screen follows the unplugged battery.
        assertEquals("55", screen.binding.levelText.text.toString())
        assertEquals(View.GONE, screen.binding.chargingIcon.visibility)
    }

    /** A later visit drops the readings older than a day with their hours, so each level keeps its hour. */
    @Test
    fun b1_aLaterVisitTrimsLevelsWithTheirHours() {
        prefs.prefs.edit().putFloat("fb", 1.0f).apply()
        prefs.putIntList("hours", arrayListOf(8, 11, 12, 9, 10))
        prefs.putIntList("bp", arrayListOf(50, 60, 70, 80, 90))
        // Here hour 10 already has a level (90); afterwards the hour-10 slot holds the level read
        // at opening, 30, and the 8/50 pair is gone, so both lists are still four long.
        val screen = open(level = 30, plugged = 0)
        assertEquals(listOf(11, 12, 9, 10), prefs.getIntList("hours"))
        assertEquals(listOf(60, 70, 80, 30), prefs.getIntList("bp"))
        assertEquals(listOf(60, 70, 80, 30), chartLevels(screen))
    }

    @Test
    fun b2_usageAccessIsAskedThenTheListShowsUserAppsByShareOrTime() {
        // Usage totals 90 + 30 + 60 + 60 = 240 minutes, so maps shows 90 / 240 = 37.50% and chat
        // 30 / 240 = 12.50%.
        val pm = shadowOf(app.packageManager)
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        // The system app and this app count in the total but are not listed.
        for ((pkg, minutes) in listOf("com.example.maps" to 90L, "com.example.chat" to 30L, "com.example.system" to 60L, app.packageName to 60L)) {
            // This app is already installed, so only the other packages are added.
            if (pkg != app.packageName) pm.installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply {
                    packageName = pkg
                    nonLocalizedLabel = pkg.substringAfterLast('.')
                    // FLAG_SYSTEM marks the one package that should be left out of the list.
                    if (pkg.endsWith("system")) flags = ApplicationInfo.FLAG_SYSTEM
                }
            })
            // Stats span from the epoch far into the future, so whatever window the screen queries
            // overlaps them.
            usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder().setPackageName(pkg)
                .setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2).setTotalTimeInForeground(minutes * 60_000).build())
        }
        // MODE_IGNORED is not MODE_ALLOWED, so the screen treats usage access as missing.
        usageAccess(AppOpsManager.MODE_IGNORED)
        val screen = open()
        assertEquals(View.VISIBLE, screen.binding.usagePermissionLayout.visibility)
        assertEquals(View.GONE, screen.binding.usageContentLayout.visibility)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        val settings = shadowOf(screen).nextStartedActivityForResult
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", settings.intent.action)
        // The screen asks for the settings result with request code 90.
        assertEquals(90, settings.requestCode)

        // Access is granted before the result arrives, as if the user allowed it there.
        usageAccess(AppOpsManager.MODE_ALLOWED)
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null)
        // The list is filled in the background, so the test waits for the adapter.
        AppTestSupport.waitUntil { screen.adapter != null }
        assertEquals(View.VISIBLE, screen.binding.usageContentLayout.visibility)
        assertEquals(listOf("maps 37.50%", "chat 12.50%"), rows(screen))

        screen.binding.durationSelector.performClick()
        // Item 1 switches the value to foreground time, so 90 minutes shows as 01:30:00.
        screen.popupMenu!!.performItemClick(1)
        assertEquals(listOf("maps 01:30:00", "chat 00:30:00"), rows(screen))
    }

    @Test
    fun b3_togglesChangeTheirSettingOrOpenItsScreen() {
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // MODE_ERRORED denies write-settings, so the brightness toggle must ask first.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val screen = open()
        val b = screen.binding
        val location = shadowOf(screen.locationManager)
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        b.locationLayout.toggleLayout.performClick()
        val locationSettings = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, locationSettings.intent.action)
        assertEquals(1001, locationSettings.requestCode)
        // GPS is switched off before the result comes back, so the card must read the provider
        // again on return.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(screen).receiveResult(locationSettings.intent, Activity.RESULT_OK, null)
        assertEquals(View.VISIBLE, b.locationLayout.inactiveCard.visibility)

        // Brightness needs the write-settings permission first.
        b.brightnessLayout.toggleLayout.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        val write = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, write.intent.action)
        assertEquals(1003, write.requestCode)
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(screen).receiveResult(write.intent, Activity.RESULT_OK, null)
        // Once access is granted, the returned result applies the brightness change itself.
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE))
        assertEquals(View.VISIBLE, b.brightnessLayout.inactiveCard.visibility)

        b.screenTimeoutLayout.toggleLayout.performClick()
        // The screen-off timeout is written directly as 30 000 ms; this toggle needs no extra
        // step.
        assertEquals(30000, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT))
        assertEquals(View.VISIBLE, b.screenTimeoutLayout.inactiveCard.visibility)

        // Android 13 on lets only the user switch Bluetooth off.
        shadowOf(screen.bluetoothManager.adapter).setEnabled(true)
        // The toggle opens Bluetooth settings instead of switching the adapter off.
        b.bluetoothLayout.toggleLayout.performClick()
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun b4_optimizeShowsTheSuggestionsWithTheirLinksAndAsksForARating() {
        val screen = open()
        prefs.putInt("ratingorder", 3) // the third finished task asks for a rating
        screen.binding.optimizeButton.performClick()
        // Lets the screen's delayed steps run so the results page appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val result = screen.binding.resultLayout
        assertEquals(View.VISIBLE, result.suggestionLayout.visibility)
        assertEquals(View.VISIBLE, result.completedLayout.visibility)
        assertNotNull(ShadowDialog.getLatestDialog()?.findViewById(R.id.rating_bar))

        result.appManagerCard.performClick()
        assertEquals(AppManagerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Opening another tool from the suggestions also finishes this screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun b4_anOptimizeThatAsksForTheInterstitialCountsOnceTowardsTheRating() {
        val screen = open()
        prefs.putInt("ratingorder", 1)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Offline, the results and the rating step come at once.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        screen.binding.optimizeButton.performClick()
        // The count goes from 1 to 2 at once.
        assertEquals(2, prefs.getInt("ratingorder"))
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        screen.binding.optimizeButton.performClick()
        // The count only moves after the delayed results, to 3, so one optimize adds one whichever
        // way it ends.
        assertEquals(2, prefs.getInt("ratingorder")) // online, the rating step waits for the ad
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(View.VISIBLE, screen.binding.resultLayout.completedLayout.visibility)
        assertEquals(3, prefs.getInt("ratingorder"))
    }

    @Test
    fun b5_infoShowsTheBatteryDetailsAndBackClosesItThenTheScreen() {
        val screen = open(level = 64)
        screen.binding.toolbar.infoIcon.performClick()
        // The info fragment is added asynchronously, so the test waits for it.
        AppTestSupport.waitUntil { screen.supportFragmentManager.fragments.isNotEmpty() }
        val info = screen.supportFragmentManager.fragments.single() as app.battery.BatteryStatusFragment
        assertTrue(info.binding.tvLevel.text.contains("64"))
        // The status text shows "USB" because open() plugs in with value 2.
        assertEquals("Battery Charging  (USB)", info.binding.tvStatus.text.toString())

        screen.binding.toolbar.backIcon.performClick()
        AppTestSupport.waitUntil { true }
        // The first back only removes the info fragment; the second then closes the screen.
        assertTrue(screen.supportFragmentManager.fragments.isEmpty())
        assertTrue(!screen.isFinishing)
        screen.binding.toolbar.backIcon.performClick()
        assertTrue(screen.isFinishing)
    }
}
