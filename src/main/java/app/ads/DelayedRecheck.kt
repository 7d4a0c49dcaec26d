/*
 * Bundles many unrelated callbacks into one class: each interface method casts primary and
 * secondary to the types its behaviour needs, and onRatingChange, c, execute, onPaidEvent and
 * then(Task) also branch on kind, so a kind must be paired with matching objects or the casts
 * throw ClassCastException. The callbacks cover fetch-status bookkeeping, a realtime connection
 * handler, reading and deleting events in SQLite, ad load and paid-event reporting, window insets,
 * rating bars and cancellation. The three constructor fields are read-only, so every call works
 * only on the objects passed in.
 */
package app.ads

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Trace
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import ads2.NativeAdHolder
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.callscreen.CallScreenDelegate
import app.logging.AppLogger
import consent.ConsentController
import com.willy.ratingbar.BaseRatingBar
import com.adapty.ui.AdaptyPaywallView
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.hm.admanagerx.AdConfigManager
import utils.AdUtils
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import androidx.core.view.WindowInsetsCompat

/**
 * Shared callback implementation; [kind] selects which behaviour a callback runs,
 * [primary] and [secondary] hold the objects that behaviour works on.
 */
class DelayedRecheck(@JvmField val kind: Int, @JvmField val primary: Any?, @JvmField val secondary: Any?) :
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    X5.e_2,
    SuccessContinuation<Any?, Any?>,
    OnPaidEventListener,
    N4.b_2,
    M4.g_2,
    x6.a_2,
    NativeAd.OnNativeAdLoadedListener,
    androidx.core.view.OnApplyWindowInsetsListener,
    androidx.core.os.CancellationSignal.OnCancelListener,
    BaseRatingBar.OnRatingChangeListener {

    /**
     * Used by then(Task) for kind 5. It writes the fetch outcome to the helper's preferences while
     * holding the lock on its b object. Success stores -1 together with the time taken from
     * secondary, an H6.e_2 failure stores 2, and any other exception stores 1. The same task is
     * returned so the continuation passes it on unchanged.
     */
    private fun recordFetchStatus(task: Task<Any?>): Any {
        val fetchHandler = primary as I6.i_2
        val date = secondary as Date
        if (task.isSuccessful) {
            val settingsHelper = fetchHandler.h
            synchronized(settingsHelper.b) {
                // The stored time comes from the Date in secondary, not from the task, so it
                // reflects when the fetch was started by the caller.
                settingsHelper.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.time).apply()
            }
        } else {
            val exception = task.exception
            // A failed task whose exception is null writes nothing, so the previous status stays
            // in place.
            if (exception != null) {
                if (exception is H6.e_2) {
                    val settingsHelper2 = fetchHandler.h
                    synchronized(settingsHelper2.b) {
                        settingsHelper2.a.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val settingsHelper3 = fetchHandler.h
                    synchronized(settingsHelper3.b) {
                        settingsHelper3.a.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        return task
    }

    /**
     * Only changes made by the user are handled; changes with fromUser false are ignored. Ratings
     * are compared by exact float equality, so 1 to 3 show the select string and 4 or 5 show
     * setting. Any other value, such as 0 or a half star like 2.5, falls to the last branch.
     */
    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        when (kind) {
            // Kind 16 also toggles the TextView. Ratings 1 to 5 enable it with a dark SRC_ATOP
            // tint; any other value disables it with a grey MULTIPLY tint.
            16 -> {
                if (fromUser) {
                    val label = primary as TextView
                    val mainActivity = secondary as MainActivity
                    if (rating == 1.0f) {
                        label.isEnabled = true
                        label.text = mainActivity.getString(R.string.select)
                        // getBackground may return null, so the tint is applied only when a
                        // background exists.
                        label.getBackground()?.setColorFilter(ContextCompat.getColor(mainActivity, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP)
                    } else if (rating == 2.0f) {
                        label.isEnabled = true
                        label.text = mainActivity.getString(R.string.select)
                        label.getBackground()?.setColorFilter(ContextCompat.getColor(mainActivity, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP)
                    } else if (rating == 3.0f) {
                        label.isEnabled = true
                        label.text = mainActivity.getString(R.string.select)
                        label.getBackground()?.setColorFilter(ContextCompat.getColor(mainActivity, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP)
                    } else if (rating == 4.0f) {
                        label.isEnabled = true
                        label.text = mainActivity.getString(R.string.setting)
                        label.getBackground()?.setColorFilter(ContextCompat.getColor(mainActivity, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP)
                    } else if (rating == 5.0f) {
                        label.isEnabled = true
                        label.text = mainActivity.getString(R.string.setting)
                        label.getBackground()?.setColorFilter(ContextCompat.getColor(mainActivity, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP)
                    } else {
                        label.isEnabled = false
                        label.getBackground()?.setColorFilter(ContextCompat.getColor(mainActivity, R.color.WhiteGrey), PorterDuff.Mode.MULTIPLY)
                        label.text = mainActivity.getString(R.string.setting)
                    }
                }
            }

            // Kind 17 only relabels a Button. An unmatched rating shows the info string, and the
            // enabled state and tint are never changed.
            17 -> {
                if (fromUser) {
                    val label = primary as Button
                    val mainActivity = secondary as MainActivity
                    if (rating == 1.0f) {
                        label.text = mainActivity.getString(R.string.select)
                    } else if (rating == 2.0f) {
                        label.text = mainActivity.getString(R.string.select)
                    } else if (rating == 3.0f) {
                        label.text = mainActivity.getString(R.string.select)
                    } else if (rating == 4.0f) {
                        label.text = mainActivity.getString(R.string.setting)
                    } else if (rating == 5.0f) {
                        label.text = mainActivity.getString(R.string.setting)
                    } else {
                        label.text = mainActivity.getString(R.string.info)
                    }
                }
            }

            else -> {
                // Behaves like kind 17 but only needs secondary to be a Context, so any Context
                // can supply the strings.
                if (fromUser) {
                    val label = primary as Button
                    val mainActivity = secondary as Context
                    if (rating == 1.0f) {
                        label.text = mainActivity.getString(R.string.select)
                    } else if (rating == 2.0f) {
                        label.text = mainActivity.getString(R.string.select)
                    } else if (rating == 3.0f) {
                        label.text = mainActivity.getString(R.string.select)
                    } else if (rating == 4.0f) {
                        label.text = mainActivity.getString(R.string.setting)
                    } else if (rating == 5.0f) {
                        label.text = mainActivity.getString(R.string.setting)
                    } else {
                        label.text = mainActivity.getString(R.string.info)
                    }
                }
            }
        }
    }

    /**
     * Collects up to storeConfig.b events. It reads first for the context's own priority, then for
     * each other C4.d_2 value in declaration order with whatever budget remains. It then loads the
     * metadata of all collected ids in one query and rebuilds each event that has metadata with
     * those name and value pairs added.
     */
    override fun apply(o: Any?): Any? {
        val database = o as SQLiteDatabase
        val eventStore = primary as M4.i_2
        val storeConfig = eventStore.f
        val limit = storeConfig.b
        val transportContext = secondary as F4.j
        val events = eventStore.e(database, transportContext, limit)
        for (priority in C4.d_2.values()) {
            if (priority != transportContext.c) {
                // Example: with a budget of 10 and 7 events already read, the next priority is
                // asked for 3. Once 10 are collected, size is 0 and the loop breaks.
                val size = storeConfig.b - events.size
                if (size > 0) {
                    events.addAll(eventStore.e(database, transportContext.b(priority), size))
                } else {
                    break
                }
            }
        }
        // Maps each event id to the set of metadata rows found for it.
        val hashMap = HashMap<Long, MutableSet<M4.h_2>>()
        // Builds the id filter from the events in list order; ids 4, 9 and 12 give event_id IN
        // (4,9,12).
        val stringBuilder = StringBuilder("event_id IN (")
        var index = 0
        while (index < events.size) {
            stringBuilder.append((events[index] as M4.b_2).a)
            if (index < events.size - 1) {
                stringBuilder.append(',')
            }
            ++index
        }
        stringBuilder.append(')')
        // Columns are read by position below, so this order must stay in step with getLong(0),
        // getString(1) and getString(2).
        val query: Cursor = database.query("event_metadata", arrayOf("event_id", "name", "value"), stringBuilder.toString(), null, null, null, null)
        try {
            while (query.moveToNext()) {
                val eventId = query.getLong(0)
                var set = hashMap[eventId]
                if (set == null) {
                    set = HashSet()
                    hashMap[eventId] = set
                }
                set.add(M4.h_2(query.getString(1), query.getString(2)))
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            query.close()
        }
        // A ListIterator lets each rebuilt event replace the original in the same slot, which
        // keeps the order in which events were read.
        val listIterator = events.listIterator()
        while (listIterator.hasNext()) {
            val event = listIterator.next() as M4.b_2
            // Events with no metadata rows are kept exactly as they were read.
            if (!hashMap.containsKey(event.a)) {
                continue
            }
            val builder = event.c.c()
            val eventId = event.a
            for (metadata in hashMap[eventId]!!) {
                builder.a(metadata.a, metadata.b)
            }
            val rebuilt = builder.b()
            // The replacement keeps the id and event.b and carries the payload built with the
            // metadata added.
            listIterator.set(M4.b_2(eventId, event.b, rebuilt))
        }

        // Returns the same mutable list, which may hold events from several priorities and rebuilt
        // entries.
        return events
    }

    /**
     * Kind 2 gets a Context from the container, passes it to secondary's b, and wraps the name in
     * primary and that result in a G6.a_2. Every other kind calls component.f.c with the container
     * inside a trace section named by primary.
     */
    override fun c(container: I5.p_2): Any? {
        val result: Any?
        when (kind) {
            2 -> {
                val context = container.a(Context::class.java) as Context
                val version = (secondary as G6.d_2).b(context)
                result = G6.a_2(primary as String, version)
            }

            else -> {
                val sectionName = primary as String
                val component = secondary as X5.b_2
                try {
                    Trace.beginSection(sectionName)
                    result = component.f.c(container)
                } finally {
                    // endSection runs in finally so the section opened above is always closed,
                    // even when the call throws. Begin and end must be called in pairs on the same
                    // thread.
                    Trace.endSection()
                }
            }
        }

        return result
    }

    /**
     * Forwards the same target to primary and then to secondary, so two x6.a_2 handlers act as
     * one.
     */
    override fun d(target: x6.b_2) {
        val ad = primary as x6.a_2
        ad.d(target)
        val ad2 = secondary as x6.a_2
        ad2.d(target)
    }

    /**
     * Kind 9 deletes the given event ids with one compiled statement. Every other kind passes, for
     * each map entry, its count and key to f with the INVALID_PAYLOD reason.
     */
    override fun execute(): Any? {
        when (kind) {
            9 -> {
                val eventStore = (primary as L4.j).c as M4.i_2
                val iterable = secondary as Iterable<*>
                // An empty iterable skips the statement entirely, so no DELETE is built for an
                // empty id list.
                if (iterable.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + M4.i_2.h(iterable)
                    val statement = eventStore.a().compileStatement(sql)
                    statement.execute()
                }
            }

            else -> {
                val uploader = primary as L4.j
                for (entry in (secondary as HashMap<*, *>).entries) {
                    // Map values must be Int or the cast throws. Each value is widened to Long for
                    // f.
                    val count = (entry.value as Int).toLong()
                    val reason = I4.c_2.INVALID_PAYLOD
                    val key = entry.key as String
                    (uploader.i as M4.i_2).f(count, reason, key)
                }
            }
        }

        // Returns null for every kind; only the side effects matter.
        return null
    }

    /**
     * Handles insets only once. The listener removes itself from the paywall view before passing
     * the system-bar insets to the function in secondary, so later inset changes do not reach that
     * function. The insets are returned as received, so child views still get them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 = status bars, navigation bars and caption bar
        val systemBarInsets = insets.getInsets(7)
        ViewCompat.setOnApplyWindowInsetsListener(primary as AdaptyPaywallView, null)
        @Suppress("UNCHECKED_CAST")
        (secondary as (Any?) -> Any?).invoke(systemBarInsets)
        return insets
    }

    /**
     * Cancels primary first and then runs the follow-up Runnable in secondary.
     */
    override fun onCancel() {
        (primary as p2.q_2).cancel()
        (secondary as Runnable).run()
    }

    /**
     * The task result is not checked: on any completion, successful or not, the Intent in
     * secondary is passed to primary.
     */
    override fun onComplete(task: Task<Any?>) {
        (primary as E6.i_2).a(secondary as Intent)
    }

    /**
     * Logs and reports the load, then destroys any ad the holder still has before storing the new
     * one, so each holder keeps only the latest native ad. mAdLoadedCallback, if set, receives the
     * ad only after mNativeAd has been updated.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        val adConfig = primary as AdConfigManager
        val adName = adConfig.name
        val loader = secondary as NativeAdHolder
        Log.i("ADManagerID", adName + " - " + loader.mApplication.getString(adConfig.admobAdId))
        AdUtils.log(adConfig.name + " Ad loaded", "NativeAdLoaderX")
        val str2 = adConfig.name + "_loaded"
        AdUtils.logEvent(loader.mApplication, str2)
        val nativeAd = loader.mNativeAd
        nativeAd?.destroy()
        loader.mNativeAd = ad
        val liveData = loader.mAdLoadedCallback
        liveData?.h(ad)
    }

    /**
     * Kind 7 reports a native ad impression and any other kind reports a banner. Both read the ad
     * source from the loaded adapter, fall back to AdMob Network when the response info, adapter
     * info or source name is missing, and send format, source, currency and value as one
     * ac_ad_impression event.
     */
    override fun onPaidEvent(value: AdValue) {
        when (kind) {
            7 -> {
                val nativeAd = primary as NativeAd
                val tracker = secondary as ads.NativeAdManager
                val currencyCode = value.getCurrencyCode()
                // Micros are converted to currency units. For example, 2,500,000 becomes 2.5.
                val adVal = value.getValueMicros() / 1000000.0
                val rspInfo = nativeAd.getResponseInfo()
                var partner = "AdMob Network"

                if (rspInfo != null) {
                    val adapterInfo = rspInfo.loadedAdapterResponseInfo
                    if (adapterInfo != null) {
                        partner = adapterInfo.adSourceName ?: partner
                    }
                }
                // The cast happens before the try block, so an analytics object of another type
                // makes this callback throw instead of being logged.
                val func = tracker.analytics as CallScreenDelegate
                try {
                    val bundle = Bundle()
                    bundle.putString("ad_format", "native")
                    bundle.putString("ad_source", partner)
                    bundle.putString("currency", currencyCode)
                    bundle.putDouble("value", adVal)
                    func.firebaseManager.sendOpenAnalyticsEvents(bundle, "ac_ad_impression")
                    func.analyticsLogger()
                    AppLogger.debug(
                            "analytics Firebase send AdNativeImpression event: ac_ad_impression with params: " + bundle,
                            AdUtils.tagOf(func)
                    )
                } catch (exception: Exception) {
                    func.analyticsLogger()
                    AppLogger.e(StringBuilder("Error analytics Firebase send AdNativeImpression event: ac_ad_impression ").append(exception).append(Unit).toString(), AdUtils.tagOf(func))
                }

            }

            else -> {
                val adView = primary as AdView
                val tracker = secondary as ads.NativeAdManager
                val currencyCode = value.getCurrencyCode()
                // Same conversion from micros as in the native branch; for example, 750,000
                // becomes 0.75.
                val adVal = value.getValueMicros() / 1000000.0
                val rspInfo = adView.getResponseInfo()
                var partner = "AdMob Network"

                if (rspInfo != null) {
                    val adapterInfo = rspInfo.loadedAdapterResponseInfo
                    if (adapterInfo != null) {
                        partner = adapterInfo.adSourceName ?: partner
                    }
                }

                val func = tracker.analytics as CallScreenDelegate
                try {
                    val bundle = Bundle()
                    bundle.putString("ad_format", "banner")
                    bundle.putString("ad_source", partner)
                    bundle.putString("currency", currencyCode)
                    bundle.putDouble("value", adVal)
                    func.firebaseManager.sendOpenAnalyticsEvents(bundle, "ac_ad_impression")
                    func.analyticsLogger()
                    AppLogger.debug(
                            "analytics Firebase send AdBannerImpression event: ac_ad_impression with params: " + bundle,
                            AdUtils.tagOf(func)
                    )
                } catch (exception: Exception) {
                    func.analyticsLogger()
                    AppLogger.e(StringBuilder("Error analytics Firebase send AdBannerImpression event: ac_ad_impression ").append(exception).append(Unit).toString(), AdUtils.tagOf(func))
                }

            }
        }
    }

    /**
     * The input is ignored. Under the client's own lock, it caches an already completed task
     * holding the container in c, then returns a separate completed task with the same container
     * so the chain continues with it.
     */
    override fun then(result: Any?): Task<Any?> {
        val cacheClient = primary as I6.c_2
        val container = secondary as I6.e_2
        synchronized(cacheClient) {
            cacheClient.c = Tasks.forResult(container)
        }
        return Tasks.forResult<Any?>(container)
    }

    /**
     * Kind 1 removes the key from deduplicator.b under the deduplicator's lock, so a later call
     * with that key is not matched to this task, and passes the task through. Kind 4 hands the
     * task to primary's b with 0L and the map. Kind 5 records the fetch status, kind 6 continues
     * the consent flow, and other kinds handle the realtime connection.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            1 -> {
                val deduplicator = primary as E6.l_2
                val key = secondary as String
                synchronized(deduplicator) {
                    deduplicator.b.remove(key)
                }
                task
            }

            4 -> {
                (primary as I6.i_2).b(task, 0L, secondary as HashMap<*, *>)
            }

            5 -> {
                recordFetchStatus(task)
            }

            // The consent form and config fetch (DeferredTask kind 4) has finished: once it
            // succeeded, the consent info is requested with the fresh config.
            6 -> {
                // Checks the task stored in secondary, not the task passed to this method.
                if ((secondary as Task<*>).isSuccessful) {
                    (primary as ConsentController).requestConsentInfo()
                }
                null
            }

            else -> {
                // On a successful connection task, the client is marked with b set to true. An
                // HTTP 200 response then sets c to 8, calls o.d and parses the stream through j
                // and g. Connection IOExceptions are logged and fall through to the cleanup below.
                val realtimeClient = primary as I6.n_2
                val connectionTask = secondary as Task<*>
                // Starts at 1 and drops to 0 only when a response code was read and I6.n_2.d
                // returns false for it.
                var retryable: Int = 1
                var httpURLConnection: HttpURLConnection? = null
                var responseCode: Int? = null
                try {
                    try {
                        if (connectionTask.isSuccessful) {
                            synchronized(realtimeClient) {
                                realtimeClient.b = true
                            }
                            httpURLConnection = connectionTask.result as HttpURLConnection
                            val code = httpURLConnection.responseCode
                            responseCode = code
                            if (code == 200) {
                                synchronized(realtimeClient) {
                                    realtimeClient.c = 8
                                }
                                realtimeClient.o.d(0, I6.l_2.f)
                                val parse = realtimeClient.j(httpURLConnection)
                                parse.g()
                            }
                        } else {
                            // A failed connection task is rethrown as an IOException so it follows
                            // the same logged path as other connection errors.
                            throw IOException(connectionTask.exception)
                        }
                    } catch (e2: IOException) {
                        Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e2)
                    }
                } catch (th: Throwable) {
                    I6.n_2.b(httpURLConnection)
                    synchronized(realtimeClient) {
                        realtimeClient.b = false
                    }
                    if (responseCode != null && !I6.n_2.d(responseCode)) {
                        retryable = 0
                    }
                    if (retryable != 0) {
                        realtimeClient.k(Date(realtimeClient.n.currentTimeMillis()))
                    }
                    // Example: with no response code read, retryable stays 1, so the check stops
                    // before responseCode!! and only k and h run. A 403 response with d false uses
                    // the error stream text as the description.
                    if (retryable == 0 && responseCode!! != 200) {
                        val format3 = String.format(
                                "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                                responseCode
                        )
                        val description: String?
                        if (responseCode!! == 403) {
                            description = I6.n_2.f(httpURLConnection!!.errorStream)
                        } else {
                            description = format3
                        }
                        realtimeClient.g(H6.f_2(responseCode!!, description, 0))
                    } else {
                        realtimeClient.h()
                    }
                    throw th
                }
                // Close the stream connection, then either report the server error or retry later
                I6.n_2.b(httpURLConnection)
                synchronized(realtimeClient) {
                    realtimeClient.b = false
                }
                // Same decision as in the Throwable handler: the connection is retried only when
                // no code was read or I6.n_2.d accepts the code.
                if (responseCode != null && !I6.n_2.d(responseCode)) {
                    retryable = 0
                }
                if (retryable != 0) {
                    realtimeClient.k(Date(realtimeClient.n.currentTimeMillis()))
                }
                // Example: a code of 500 with d false reports the formatted message carrying 500
                // through g, while a 403 response reports the text read from the error stream.
                if (retryable == 0 && responseCode!! != 200) {
                    val format = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode)
                    val description: String? = if (responseCode!! == 403) {
                        I6.n_2.f(httpURLConnection!!.errorStream)
                    } else {
                        format
                    }
                    realtimeClient.g(H6.f_2(responseCode!!, description, 0))
                } else {
                    realtimeClient.h()
                }
                // Completes with a null result; the outcome has already been passed to
                // realtimeClient through g or h.
                Tasks.forResult<Any?>(null)
            }
        }
    }
}
