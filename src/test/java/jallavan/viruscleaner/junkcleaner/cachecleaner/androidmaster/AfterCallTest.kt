/*
 * Robolectric tests that drive the after-call flow from end to end. MainActivity is started with
 * the phone permission, and the overlay permission is needed before it writes the module's
 * configuration. PHONE_STATE broadcasts are then sent in order, and that order decides the call
 * type of the CallLog in the intent the app starts. The intent is opened as ACMainActivity, and
 * its pager tabs (home, messages, reminders) are reached through the tab helper, which waits until
 * the fragment has a view. PhoneContacts serves contacts and SIM entries from an in-memory SQLite
 * database, and each test that sends calls runs startApp first.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import app.ads.ReferenceCleaner
import app.model.CallLog
import app.model.CallType
import app.reminder.ReminderFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.milavia.aftercall.presentation.main.ACMainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.fragments.AfterCallACScreenFragment
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowSettings
import reminders.RemindersFragment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AfterCallTest {
    @get:Rule val fresh = AppTestSupport.Fresh()

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The module's own preferences file, where the tests read its configuration, logger level,
     * saved reminders and first-open time.
     */
    private val acPrefs get() = app.getSharedPreferences("AFTER_CALL_PREFERENCES", Context.MODE_PRIVATE)
    /**
     * Keeps only the event names, the first element of each recorded pair; as a getter, it builds
     * the list again on every read, so counts include events logged since the last read.
     */
    private val events get() = FirebaseAnalytics.getInstance(app).events.map { it.first }

    /** MainActivity's start with the phone permission and, if [overlay], the overlay permission. */
    private fun startApp(overlay: Boolean = true) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Without the overlay permission MainActivity writes no module configuration, as the first
        // test checks.
        ShadowSettings.setCanDrawOverlays(overlay)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs the work MainActivity posted during setup before the test goes on.
        idle()
        // Drops what MainActivity started, so the next read in call() returns only a screen that
        // the broadcasts opened.
        shadowOf(app).clearNextStartedActivities()
    }

    /** The system's PHONE_STATE broadcasts, one per state; returns what the app started. */
    private fun call(vararg states: Pair<String, String?>): Intent? {
        // Each state is broadcast and the looper is idled before the next one, so the receiver
        // handles the states in the given order.
        for ((state, number) in states) {
            val intent = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
            // A null number adds no extra at all, which is how a hidden caller arrives.
            if (number != null) intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number)
            app.sendBroadcast(intent)
            idle()
        }
        // Pops the oldest intent the app started, or null if the broadcasts started nothing.
        return shadowOf(app).nextStartedActivity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The CallLog that the receiver put into the started intent; the cast throws if the extra is
     * missing.
     */
    private val Intent.callLog get() = getSerializableExtra("AC_EXTRA_CALL_LOG") as CallLog

    /**
     * Ringing, then off-hook, then idle is an answered incoming call; the !! fails the test if no
     * screen was started.
     */
    private fun answeredCall(number: String?) = call(
        TelephonyManager.EXTRA_STATE_RINGING to number,
        TelephonyManager.EXTRA_STATE_OFFHOOK to null,
        TelephonyManager.EXTRA_STATE_IDLE to null,
    )!!

    /** The after-call screen as the receiver's intent opens it. */
    private fun afterCallScreen(intent: Intent): ACMainActivity {
        // setup() runs create, start, postCreate, resume and visible; the idle then lets the
        // screen's posted loading run.
        val activity = Robolectric.buildActivity(ACMainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * Setting the pager item makes the pager create that page's fragment; the helper waits until a
     * fragment of type T has a view, then returns the first fragment of that type.
     */
    private inline fun <reified T> ACMainActivity.tab(position: Int): T {
        binding.pager.currentItem = position
        AppTestSupport.waitUntil { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.first { it is T } as T
    }

    /**
     * One provider instance answers both the contacts authority and icc, so SIM queries reach the
     * same database that add() fills.
     */
    private fun contacts() = Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        .also { ShadowContentResolver.registerProviderInternal("icc", it) }

    @Test
    fun mainActivityConfiguresTheModuleOnlyWithOverlayPermission() {
        // The first start has no overlay permission, so no configuration is written; the second
        // start has it and writes the configuration and the ERROR logger level.
        startApp(overlay = false)
        assertFalse(acPrefs.contains("AC_CONFIGURATION"))
        startApp()
        assertTrue(acPrefs.getString("AC_CONFIGURATION", "")!!.contains("fragments.AfterCallACScreenFragment"))
        assertEquals("ERROR", acPrefs.getString("AC_LOGGER_LEVEL", null))
    }

    @Test
    fun phoneStatesOpenTheAfterCallScreenWithTheCall() {
        startApp()
        val answered = answeredCall("+15550101")
        assertEquals(ACMainActivity::class.java.name, answered.component!!.className)
        assertEquals(CallType.INCOMING, answered.callLog.callType)
        // The number came only with the ringing broadcast.
        assertEquals("+15550101", answered.callLog.phoneNumber)
        // Ringing followed straight by idle, with no off-hook, is reported as missed, and the
        // number from the ringing broadcast is kept.
        val missed = call(TelephonyManager.EXTRA_STATE_RINGING to "+15550102", TelephonyManager.EXTRA_STATE_IDLE to "")!!
        assertEquals(CallType.MISSED, missed.callLog.callType)
        assertEquals("+15550102", missed.callLog.phoneNumber)
        // A repeated idle broadcast opens nothing and leaves no missed call for the next, outgoing one.
        assertNull(call(TelephonyManager.EXTRA_STATE_IDLE to null))
        // Off-hook with no ringing before it is reported as outgoing.
        val outgoing = call(TelephonyManager.EXTRA_STATE_OFFHOOK to null, TelephonyManager.EXTRA_STATE_IDLE to null)!!
        assertEquals(CallType.OUTGOING, outgoing.callLog.callType)
    }

    @Test
    fun afterCallScreenShowsTheCallerFromContacts() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        contacts().add(rawId = 7, first = "Ann", last = "Lee", number = "+15550101", company = "Acme")
        startApp()
        val intent = answeredCall("+15550101")
        // Only create() runs here, so the factory is installed before the later lifecycle steps
        // instantiate the pager's fragments.
        val controller = Robolectric.buildActivity(ACMainActivity::class.java, intent).create()
        // The host's home tab comes through the app's class loader: on a phone no other one holds it.
        val loaders = mutableListOf<ClassLoader>()
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Records the class loader passed for each fragment the manager instantiates through
            // this factory.
            override fun instantiate(loader: ClassLoader, name: String) = super.instantiate(loader, name).also { loaders += loader }
        }
        val screen = controller.start().resume().visible().get()
        // The name shows only after the contact lookup finishes, so the test waits for it.
        AppTestSupport.waitUntil { screen.binding.callContent.nameText.text == "Ann Lee" }
        assertEquals(intent.callLog.formatDuration(), screen.binding.callContent.durationText.text)
        assertEquals(app.getString(R.string.ac_call_incoming), screen.binding.callContent.statusText.text)
        assertNotNull(screen.tab<AfterCallACScreenFragment>(0))
        // Every recorded loader is the application's class loader.
        assertEquals(listOf(app.classLoader), loaders.distinct())
    }

    @Test
    fun callerNameFallsBackToTheNumberThenUnknown() {
        // A SIM contact has no normalized number; a hidden caller (no number) must not match it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        contacts().sim(id = 1, name = "Sim Sue", number = "+15550103")
        startApp()
        // A number that matches no contact is shown as the number itself.
        val unknown = afterCallScreen(answeredCall("+15550199"))
        AppTestSupport.waitUntil { unknown.binding.callContent.nameText.text == "+15550199" }
        // A call without a number shows the unknown_number string and hides the back icon.
        val hidden = afterCallScreen(answeredCall(null))
        AppTestSupport.waitUntil { hidden.binding.callContent.nameText.text == app.getString(R.string.unknown_number) }
        assertEquals(View.GONE, hidden.binding.callContent.backIcon.visibility)
    }

    @Test
    fun homeTabShowsBatteryAppsAndJunkAndOpensTheCleaner() {
        startApp()
        // The junk size that MainActivity's storage scan keeps.
        val kept = prefs.PrefsManager.getInstance(app)
        // Waits until MainActivity's scan has stored gbValue, since the home tab's subtitle reads
        // it.
        AppTestSupport.waitUntil { kept.getString("gbValue").isNotEmpty() }
        // A capacity of 57 is shown on the home tab as "57%".
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57)
        // Installs one more package so that the app count is at least one; the regex accepts any
        // positive count, because other installed packages also count.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.notes"; applicationInfo = ApplicationInfo() })
        val screen = afterCallScreen(answeredCall("+15550101"))
        val home = screen.tab<AfterCallACScreenFragment>(0).requireView()
        fun text(id: Int) = home.findViewById<TextView>(id).text.toString()
        assertEquals("57%", text(R.id.valueText))
        // The subtitle joins the stored JunkSavedValue and gbValue with one space.
        assertEquals(kept.getString("JunkSavedValue") + " " + kept.getString("gbValue"), text(R.id.subtitleText))
        assertEquals(app.getString(R.string.ac_clean_junk), text(R.id.titleText))
        AppTestSupport.waitUntil { Regex("[1-9]\\d* " + app.getString(R.string.apps_unit)).matches(text(R.id.core_manufacturer_name)) }
        // Tapping the title opens ZenbeBexActivity and finishes the after-call screen.
        home.findViewById<View>(R.id.titleText).performClick()
        assertEquals(ZenbeBexActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun messageTabSendsTheMessageBySmsToTheCaller() {
        startApp()
        val screen = afterCallScreen(answeredCall("+15550101"))
        // The messages tab is pager position 1; its list fills asynchronously.
        val list = screen.tab<RemindersFragment>(1).getBinding().messagesList
        AppTestSupport.waitUntil { list.childCount > 0 }
        val row = list.getChildAt(0)
        val text = row.findViewById<TextView>(R.id.ac_message_label).text.toString()
        row.performClick()
        // Drains every started intent up to the first null and requires exactly one ACTION_SENDTO
        // among them.
        val sms = generateSequence { shadowOf(app).nextStartedActivity }.single { it.action == Intent.ACTION_SENDTO }
        // The SMS goes to an smsto: URI with the caller's number, and its body is the tapped row's
        // label.
        assertEquals(Uri.parse("smsto:+15550101"), sms.data)
        assertEquals(text, sms.getStringExtra("sms_body"))
    }

    @Test
    fun reminderIsSavedFiresItsNotificationAndIsRemoved() {
        startApp()
        val screen = afterCallScreen(answeredCall("+15550101"))
        // The reminder tab is pager position 2; the add button opens its input section.
        val tab = screen.tab<ReminderFragment>(2)
        val input = tab.binding.inputSection
        (tab.binding.listSection.addButton as AppCompatImageView).performClick()
        ((input.titleInput as ReferenceCleaner).editText as TextInputEditText).setText("Call Ann back")
        // The reminder is set for tomorrow at 10:30, and the same time is entered into the date
        // and time pickers.
        val at = Calendar.getInstance().apply { add(Calendar.DATE, 1); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 30) }
        (input.datePicker as android.widget.DatePicker).updateDate(at[Calendar.YEAR], at[Calendar.MONTH], at[Calendar.DATE])
        (input.timePicker as android.widget.TimePicker).apply { hour = 10; minute = 30 }
        val chips = input.colorsList as RecyclerView
        AppTestSupport.waitUntil { chips.childCount > 1 }
        // Clicks the second colour chip twice; the later check expects the notification colour to
        // be loadColors()[0].
        repeat(2) { chips.getChildAt(1).performClick() }
        (input.saveButton as AppCompatButton).performClick()
        idle()

        // A saved reminder is stored in AC_REMINDERS with its title.
        assertTrue(acPrefs.getString("AC_REMINDERS", "")!!.contains("Call Ann back"))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single()
        // Exactly one alarm is scheduled, set to the picked minute with seconds and milliseconds
        // at zero.
        assertEquals(at.apply { set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis, alarm.triggerAtMs)
        // Firing the alarm makes the app post the reminder notification, which the idle lets run.
        alarms.fireAlarm(alarm)
        idle()
        val notifications = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(notifications).allNotifications.single()
        // The notification uses this channel id, and the channel itself has been created.
        assertEquals("com.milavia.aftercall.ReminderChannel", notification.channelId)
        assertNotNull(notifications.getNotificationChannel(notification.channelId))
        assertEquals("Call Ann back", notification.extras.getString("android.title"))
        assertEquals(tab.loadColors()[0], notification.color)

        val list = tab.binding.listSection.remindersList as RecyclerView
        AppTestSupport.waitUntil { list.childCount == 1 }
        // Deleting the row removes the reminder from preferences and cancels its alarm.
        list.getChildAt(0).findViewById<View>(R.id.ac_reminder_row_delete).performClick()
        idle()
        assertFalse(acPrefs.getString("AC_REMINDERS", "")!!.contains("Call Ann back"))
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun contactsAndSimContactsAreLoadedWithTheirCompaniesAndNumbers() {
        contacts().apply {
            add(rawId = 7, first = "Ann", last = "Lee", number = "+15550101", company = "Acme")
            sim(id = 1, name = "Sim Sue", number = "+15550103")
        }
        startApp()
        // Takes ContactRepository from Koin's global context and blocks for the first emission of
        // its contact flow.
        val loaded = runBlocking {
            org.koin.core.context.GlobalContext.get().get<repository.ContactRepository>().loadContacts().first()
        }
        // The organisation row, linked by raw id 7, supplies the contact's company.
        assertEquals("Acme", loaded.single { it.contactRawId == 7 }.company)
        // The SIM entry from the adn table keeps its number as the only phone number.
        assertEquals(listOf("+15550103"), loaded.single { it.fullName == "Sim Sue" }.contactPhoneNumbers.map { it.value })
    }

    @Test
    fun openAnalyticsSendFirstOpenThenEachDayRangeEventOnce() {
        startApp()
        afterCallScreen(answeredCall("+15550101"))
        assertTrue("first_ac" in events)
        // Moves the first-open time back by the given days (10 days is 864,000,000 ms), and each
        // value lands in a different day range.
        for ((days, event) in listOf(10 to "d7_ac_open", 20 to "d14_ac_open", 40 to "d30_ac_open")) {
            acPrefs.edit().putLong("PREF_FIRST_AC_OPEN", System.currentTimeMillis() - days * 86_400_000L).commit()
            // Two opens inside each range must log that range's event exactly once; events build
            // up over the loop, so each name is counted on its own.
            repeat(2) { afterCallScreen(answeredCall("+15550101")) }
            assertEquals(event, 1, events.count { it == event })
        }
    }

    /** The phone's contacts (ContactsContract's data rows) and its SIM card (icc/adn), as their providers serve them. */
    class PhoneContacts : ContentProvider() {
        /**
         * SQLite with a null path is an in-memory database; the data table copies the
         * ContactsContract data columns that queries may name, and adn holds SIM entries.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE data (mimetype TEXT, contact_id INTEGER, raw_contact_id INTEGER, data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT, photo_uri TEXT, photo_thumb_uri TEXT, starred INTEGER DEFAULT 0, custom_ringtone TEXT, account_name TEXT, account_type TEXT, is_primary INTEGER DEFAULT 0)")
            execSQL("CREATE TABLE adn (_id INTEGER, name TEXT, number TEXT, emails TEXT, additionalNumber TEXT)")
        }

        fun add(rawId: Int, first: String, last: String, number: String, company: String) {
            // Every row of one contact has the same contact_id and raw_contact_id, so the name,
            // phone and organisation rows join on rawId.
            fun row(mime: String, vararg data: Pair<String, String>) = db.insert("data", null, ContentValues().apply {
                put("mimetype", mime); put("contact_id", rawId); put("raw_contact_id", rawId); put("account_name", "local")
                data.forEach { (k, v) -> put(k, v) }
            })
            row(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "data2" to first, "data3" to last)
            // A data2 value of "2" is Phone.TYPE_MOBILE.
            row(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1" to number, "data2" to "2")
            row(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "data1" to company)
        }

        /**
         * A SIM entry is one adn row with id, name and number; emails and additionalNumber stay
         * null.
         */
        fun sim(id: Int, name: String, number: String) =
            db.insert("adn", null, ContentValues().apply { put("_id", id); put("name", name); put("number", number) })

        /**
         * Picks the table by URI: the icc authority reads adn, a path starting with "data" reads
         * data, and anything else gives null. Projection, selection, arguments and sort order go
         * straight to SQLite.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) = when {
            uri.authority == "icc" -> db.query("adn", projection, selection, args, null, null, sort)
            uri.pathSegments.firstOrNull() == "data" -> db.query("data", projection, selection, args, null, null, sort)
            else -> null
        }

        /**
         * Only queries are served; type, insert, delete and update return null or 0.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
