/*
 * Routes many unrelated callbacks and helpers through one object: a constructor fixes a numeric
 * kind and a payload, and each method casts payload to the type it needs, so a call on an instance
 * built with another payload type fails at that cast. Bundle-backed instances read notification
 * parameters, looking up each "gcm.n." key and falling back to its "gcm.notification." spelling,
 * then parse values into booleans, ints, longs, JSON arrays, light and vibrate settings and
 * localized strings. Other instances parse and cache Lottie animations, build EnumMaps for Gson,
 * resolve colors, choose crypto providers, forward Vungle ad events, handle confirm dialogs and
 * process settings at startup.
 */
package app.notification

import adcache.AdCache
import adload.AdLoadTask
import adrequest.AdLoadCallback
import adrequest.AdRequest
import adunit.LoadedAd
import analytics.EventLogger
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import animation.AnimationParser
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieResult
import colors.ColorNode
import colors.ColorSpec
import colors.ContentColorKeys
import colors.SelectionColorKeys
import colors.SelectionColors
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.mbridge.msdk.click.p_2
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.v_2
import com.vungle.mediation.VungleInterstitialAdapter
import coroutines.CoroutineLauncher
import coroutines.DispatcherSet
import crashreport.ReportController
import crypto.EngineLookup
import crypto.InstanceSource
import dialogs.DialogClickListener
import inject.ValueProvider
import com.google.gson.JsonIOException
import jsontree.JsonMap
import jsontree.JsonValue
import loaders.AssetLoader
import loaders.CachedLoader
import loaders.Loader
import loaders.LoaderCache
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import loaders.SizedCache
import logging.DebugLog
import mainthread.MainDispatcherHolder
import menubuilder.MenuCallback
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.MenuProvider
import netcache.CacheOption
import nodes.LocalReader
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import overflow.OverflowPresenter
import paint.ColorSource
import paint.ColorValue
import permission.PermissionScreen
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import prefs.AppPrefs
import com.google.gson.internal.ObjectConstructor
import schema.TypeDescriptor
import schemacache.SchemaKey
import settings.AppSettings
import settings.SettingsTransform
import settingsparse.DefaultSettingsParser
import settingsparse.SettingsParser
import startup.StartupTask
import storage.StoreHolder
import storeconfig.StoreConfig
import tasks.DeleteFilesTask
import tasks.MergeDuplicatesTask
import tasks.UsageAccessCheck
import text.TextBuilder
import textstyle.TextViewHelper
import timing.TimeSource
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.MissingFormatArgumentException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import javax.crypto.NoSuchPaddingException

// One class serving several roles; kind selects the role and payload holds the object it works on.
class NotificationHandler : v_2, ColorSource, EngineLookup, ObjectConstructor<Any>, SuccessContinuation<Any?, Any?>,
    DialogClickListener, ValueProvider, AdLoadCallback, MenuCallback, LoaderFactory {
    /**
     * Only onDialogButtonClick and createFetcher branch on kind; every other method ignores it and
     * relies on payload having the right type.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable, and never checked before use: each method casts it to its own expected type.
     */
    @JvmField
    var payload: Any?

    constructor(payload: Any?, kind: Int) {
        // Stores both values as given, with no check that payload suits kind.
        this.kind = kind
        this.payload = payload
    }

    /**
     * Takes a snapshot of the store's entries: the HashMap copy stops later changes to the store
     * from showing through, and the read-only wrapper makes writes throw
     * UnsupportedOperationException.
     */
    constructor(store: CacheStore) {
        this.kind = 11
        @Suppress("UNCHECKED_CAST")
        this.payload = Collections.unmodifiableMap(HashMap(store.entries as HashMap<Any?, Any?>))
    }

    /**
     * The option is ignored; the live store is kept, which parseAnimation later casts payload back
     * to.
     */
    constructor(store: CacheStore, option: CacheOption?) {
        this.kind = 0
        this.payload = store
    }

    /**
     * Rejects null at once with a NullPointerException naming "data", then copies the bundle so
     * later changes to the caller's bundle don't alter what the getters read.
     */
    constructor(bundle: Bundle?) {
        this.kind = 1
        if (bundle == null) {
            throw NullPointerException("data")
        }
        this.payload = Bundle(bundle)
    }

    /**
     * Kind picks the container: 15 gives the ConcurrentHashMap read by getCachedValue, 27 the
     * LoaderCache used by createFetcher, 28 a SizedCache(500L), and any other kind an
     * insertion-ordered LinkedHashMap used by createSettings and putElement.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.payload = when (kind) {
            15 -> ConcurrentHashMap<Any?, Any?>(16)
            27 -> LoaderCache(7)
            28 -> SizedCache(500L)
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * Wraps the view in a TextViewHelper under kind 4.
     */
    constructor(view: TextView) {
        this.kind = 4
        this.payload = TextViewHelper(view)
    }

    companion object {
        @JvmStatic
        fun isNotificationFlagSet(bundle: Bundle): Boolean {
            // True only when "gcm.n.e" or "gcm.notification.e" holds exactly "1"; "true", "0" or a
            // missing key give false.
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            // Removes the six characters of "gcm.n.", so "gcm.n.title" becomes "title";
            // "gcm.notification.title" comes back unchanged. Within this class it only shortens
            // keys in warnings.
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }
    }

    /**
     * Expects the LinkedHashMap payload from the kind constructor; putElement writes into the same
     * map.
     */
    fun createSettings(): JsonMap {
        @Suppress("UNCHECKED_CAST")
        return JsonMap(payload as LinkedHashMap<String, JsonValue>)
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // Always reports the item as not handled.
        return false
    }

    @Throws(IOException::class)
    fun parseAnimation(context: Context?, url: String, stream: InputStream, contentType: String?, cacheKey: String?): LottieResult<LottieComposition> {
        var mimeType = contentType
        if (mimeType == null) {
            mimeType = "application/json"
        }
        val isZip = mimeType.contains("application/zip")
        val cacheStore = payload as CacheStore
        val format: FileFormat
        val result: LottieResult<LottieComposition>
        // For a url like "a/anim.lottie?v=2" the split leaves "a/anim.lottie", so the ZIP branch
        // runs even when the content type is plain JSON.
        if (!isZip && !mimeType.contains("application/x-zip") && !mimeType.contains("application/x-zip-compressed")
            && !url.split("?")[0].endsWith(".lottie")) {
            if (!mimeType.contains("application/gzip") && !mimeType.contains("application/x-gzip")
                && !url.split("?")[0].endsWith(".tgs")) {
                DebugLog.debug()
                format = FileFormat.JSON
                if (cacheKey != null) {
                    val file = cacheStore.writeTempCacheFile(url, stream, format)
                    result = AnimationParser.fromJsonStream(FileInputStream(file.absolutePath), url)
                } else {
                    result = AnimationParser.fromJsonStream(stream, null)
                }
            } else {
                DebugLog.debug()
                format = FileFormat.GZIP
                if (cacheKey != null) {
                    val file = cacheStore.writeTempCacheFile(url, stream, format)
                    result = AnimationParser.fromJsonStream(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = AnimationParser.fromJsonStream(GZIPInputStream(stream), null)
                }
            }
        } else {
            DebugLog.debug()
            format = FileFormat.ZIP
            if (cacheKey != null) {
                val file = cacheStore.writeTempCacheFile(url, stream, format)
                result = AnimationParser.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = AnimationParser.fromZipStream(context, ZipInputStream(stream), null)
            }
        }
        // The temp file is promoted only when caching was asked for and parsing produced a
        // composition; a failed parse leaves the temp file in place.
        if (cacheKey != null && result.value != null) {
            val fileName = CacheStore.cacheFileName(url, format, true)
            val file = File(cacheStore.getCacheDir(), fileName)
            // Removes every ".temp" in the absolute path, not just a trailing one, to get the
            // final name.
            val finalPath = file.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = file.renameTo(finalFile)
            finalFile.toString()
            DebugLog.debug()
            // A failed rename is only logged; the parsed result is still returned.
            if (!renamed) {
                DebugLog.warning("Unable to rename cache file " + file.absolutePath + " to " + finalFile.absolutePath + ".")
            }
        }
        return result
    }

    /**
     * Builds an empty EnumMap for Gson from the declared type held in payload: EnumMap<FileFormat,
     * String> yields a map keyed by FileFormat.class, while a raw EnumMap or a wildcard or
     * type-variable key throws JsonIOException.
     */
    override fun construct(): Any {
        val type = payload as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        val argument = type.actualTypeArguments[0]
        if (argument !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        // The key type is erased at runtime; the map takes the enum class read from the type.
        @Suppress("UNCHECKED_CAST")
        return EnumMap<FileFormat, Any?>(argument as Class<FileFormat>)
    }

    override fun currentColor(): Long {
        val node = payload as ColorNode
        var color = (node.style.current as ColorSpec).color
        // A color of 16L sends the lookup to the locals: first the SelectionColors value, if
        // present and not 16L, then the ContentColorKeys value. Any other style color is returned
        // unchanged.
        if (color == 16L) {
            val selection = LocalReader.read(node, SelectionColorKeys.local) as SelectionColors?
            if (selection != null) {
                color = selection.color
                if (color != 16L) {
                    return color
                }
            }
            color = (LocalReader.read(node, ContentColorKeys.local) as ColorValue).value
        }
        return color
    }

    /**
     * Two-level lookup: descriptor picks an inner map from the ConcurrentHashMap payload, then key
     * picks the value; a missing descriptor or key yields null.
     */
    fun getCachedValue(descriptor: TypeDescriptor, key: SchemaKey?): Any? {
        @Suppress("UNCHECKED_CAST")
        val map = (payload as ConcurrentHashMap<Any?, Any?>)[descriptor] as Map<Any?, Any?>?
        val fallback: Any? = null
        val value: Any? = if (map != null) {
            map[key]
        } else {
            null
        }
        return value ?: fallback
    }

    override fun createHolder(): Any {
        val pair = payload as Pair<*, *>
        // Payload must be a Pair of StoreConfig and TimeSource; every call builds a new
        // StoreHolder.
        return StoreHolder(pair.first as StoreConfig, pair.second as TimeSource)
    }

    fun getBooleanParam(key: String): Boolean {
        val value = getBundleString(key)
        // "1" or "true" in any letter case gives true; null, "0" or "yes" give false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun doFinalWithProviders(algorithm: String): Any? {
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        for (i in 0 until 2) {
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        val iterator = providers.iterator()
        var firstError: Exception? = null
        while (true) {
            val hasNext = iterator.hasNext()
            val source = payload as InstanceSource
            if (!hasNext) {
                // No preferred provider worked, fall back to the platform default.
                return source.getInstance(algorithm, null)
            }
            val provider = iterator.next()
            // A provider's failure is swallowed so the next provider gets a try.
            try {
                return source.getInstance(algorithm, provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
    }

    /**
     * Each MenuProvider in the toolbar's list gets onPrepareMenu with this menu unless an overflow
     * presenter exists and its overflow is showing, in which case nothing is called.
     */
    override fun dispatchMenuVisibility(menu: MenuBuilder) {
        val toolbar = payload as Toolbar
        val presenter: OverflowPresenter? = toolbar.b.v
        if (presenter == null || !presenter.isOverflowShowing()) {
            @Suppress("UNCHECKED_CAST")
            for (provider in toolbar.I.menuProviders as CopyOnWriteArrayList<MenuProvider>) {
                provider.onPrepareMenu(menu)
            }
        }
    }

    /**
     * Missing or empty values give null without a warning; "12a" or "3000000000", which overflows
     * an Int, log a warning and also give null.
     */
    fun getIntParam(key: String): Int? {
        val value = getBundleString(key)
        if (TextUtils.isEmpty(value)) {
            return null
        }
        try {
            return Integer.parseInt(value)
        } catch (e: NumberFormatException) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(key) + "(" + value + ") into an int")
            return null
        }
    }

    /**
     * Empty values give null silently; malformed text such as "[1," logs a warning and gives null,
     * so callers fall back to their defaults.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val value = getBundleString(key)
        if (TextUtils.isEmpty(value)) {
            return null
        }
        try {
            return JSONArray(value)
        } catch (e: JSONException) {
            Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(key) + ": " + value + ", falling back to default")
            return null
        }
    }

    /**
     * Kind selects what payload holds: 17 a PermissionScreen, 23 a BatteryManagementActivity, 24 a
     * DuplicateFilesActivity, and every other kind a WtsAppCleanerActivity.
     */
    override fun onDialogButtonClick(view: View, dialog: Dialog) {
        when (kind) {
            17 -> {
                val clickedId = p_2.c(view, "view", dialog, "dialog")
                // The cancel button (no) only dismisses and confirm (yes) runs the action. Any other id does
                // nothing and the dialog stays open.
                if (clickedId != R.id.no) {
                    if (clickedId == R.id.yes) {
                        val screen = payload as PermissionScreen
                        val context: Context? = screen.getContext()
                        // Without a context the click does nothing and the dialog stays open.
                        if (context != null) {
                            dialog.dismiss()
                            var prefs = AppPrefs.instance
                            // Creates the shared AppPrefs instance on first use and stores it for
                            // later callers.
                            if (prefs == null) {
                                prefs = AppPrefs(context)
                                AppPrefs.instance = prefs
                            }
                            prefs.putBoolean("isOutside", true)
                            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            // The "package:" URI with this app's package name opens this app's
                            // details page in system settings.
                            intent.setData(Uri.fromParts("package", context.packageName, null))
                            screen.startWatchingAppOps()
                            // The result returns to the screen under request code 200.
                            screen.startActivityForResult(intent, 200)
                        }
                    }
                } else {
                    dialog.dismiss()
                }
            }
            23 -> {
                val clickedId = p_2.c(view, "view", dialog, "dialog")
                if (clickedId != R.id.no) {
                    if (clickedId == R.id.yes) {
                        val activity = payload as BatteryManagementActivity
                        // Acts only while the activity's binding is set; otherwise the dialog
                        // stays open.
                        if (activity.binding != null) {
                            dialog.dismiss()
                            activity.startActivityForResult(Intent("android.settings.USAGE_ACCESS_SETTINGS"), 90)
                            // UsageAccessCheck runs on the main looper 200 ms after the settings
                            // screen is launched.
                            Handler(Looper.getMainLooper()).postDelayed(UsageAccessCheck(activity, 0), 200L)
                        }
                    }
                } else {
                    dialog.dismiss()
                }
            }
            24 -> {
                val clickedId = p_2.c(view, "view", dialog, "dialog")
                if (clickedId != R.id.no) {
                    if (clickedId == R.id.yes) {
                        // Cast to nullable, so a null payload makes a confirm click do nothing.
                        val activity = payload as DuplicateFilesActivity?
                        if (activity != null) {
                            dialog.dismiss()
                            activity.isMerging = true
                            EventLogger.logEvent(activity, "duplicates_merge_btn_click", "")
                            activity.requireBinding().progressOverlay.visibility = View.VISIBLE
                            // Any earlier merge job is cancelled and replaced, so repeated
                            // confirms don't add a second job reference; the new one runs on the
                            // IO dispatcher.
                            val mergeJob = activity.mergeJob
                            mergeJob?.cancel(null)
                            activity.mergeJob = CoroutineLauncher.launch(
                                CoroutineLauncher.scopeOf(DispatcherSet.io), null, 0, MergeDuplicatesTask(activity, null), 3
                            )
                        }
                    }
                } else {
                    dialog.dismiss()
                }
            }
            else -> {
                val clickedId = p_2.c(view, "view", dialog, "dialog")
                if (clickedId != R.id.no) {
                    if (clickedId == R.id.yes) {
                        // This branch dismisses before reading payload, unlike the other branches.
                        dialog.dismiss()
                        val builder = StringBuilder("whatsapp_cleaner_")
                        val activity = payload as WtsAppCleanerActivity
                        // The event name is built from the fixed prefix, the activity's fileType
                        // and the fixed suffix.
                        EventLogger.logEvent(activity, TextBuilder.build(builder, activity.fileType, "_delete colicked"), "")
                        val deleteJob = activity.deleteJob
                        deleteJob?.cancel(null)
                        val defaultDispatcher = DispatcherSet.defaultDispatcher
                        // The previous delete job is cancelled first, and the new one is launched
                        // in a main-dispatcher scope.
                        activity.deleteJob = CoroutineLauncher.launch(
                            CoroutineLauncher.scopeOf(MainDispatcherHolder.dispatcher), null, 0, DeleteFilesTask(activity, null), 3
                        )
                    }
                } else {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Kind 27 wraps the LoaderCache payload from the kind constructor in a CachedLoader; any other
     * kind expects a Context and wraps a factory loader in an AssetLoader.
     */
    override fun createFetcher(factory: MultiLoaderFactory): Loader {
        when (kind) {
            27 -> {
                val cache = payload as LoaderCache
                return CachedLoader(cache, 1)
            }
            else -> {
                // The boxed Integer class is passed because the factory matches on classes, and
                // int.class is a distinct Class object.
                val loader = factory.build(Int::class.javaObjectType, AssetFileDescriptor::class.java)
                val context = payload as Context
                return AssetLoader(context, loader)
            }
        }
    }

    /**
     * Needs exactly three elements, a color string and two ints: ["#FF0000", 100, 200] becomes the
     * parsed color, 100 and 200. A wrong length or an unparsable color logs a warning and gives
     * null; non-numeric ints become 0 through optInt.
     */
    fun getLightSettings(): IntArray? {
        val array = getJsonArrayParam("gcm.n.light_settings")
        if (array == null) {
            return null
        }
        val settings = IntArray(3)
        try {
            if (array.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val parseColor = Color.parseColor(array.optString(0))
            // A parsed color equal to -16777216 is rejected with IllegalArgumentException, caught
            // below.
            if (parseColor == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            settings[0] = parseColor
            settings[1] = array.optInt(1)
            settings[2] = array.optInt(2)
            return settings
        } catch (e: JSONException) {
            Log.w("NotificationParams", "LightSettings is invalid: " + array + ". Skipping setting LightSettings")
        } catch (e: IllegalArgumentException) {
            Log.w("NotificationParams", "LightSettings is invalid: " + array + ". " + e.message + ". Skipping setting LightSettings")
        }
        return null
    }

    /**
     * Reads key + "_loc_args" as a JSON array and turns each element into a string: [3, "x"] gives
     * {"3", "x"}. An empty array gives a zero-length array, not null.
     */
    fun getLocalizedArgs(key: String): Array<out Any?>? {
        val array = getJsonArrayParam(key.plus("_loc_args"))
        if (array == null) {
            return null
        }
        val length = array.length()
        val args = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            args[i] = array.optString(i)
        }
        return args
    }

    /**
     * When VungleInterstitialAdapter.j(adapter) returns non-null, that object gets onAdClicked and
     * then onAdOpened with the adapter; a null result drops the event.
     */
    override fun onAdClicked(baseAd: BaseAd) {
        val adapter = payload as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdClicked(adapter)
            VungleInterstitialAdapter.j(adapter).onAdOpened(adapter)
        }
    }

    /**
     * End events are ignored.
     */
    override fun onAdEnd(baseAd: BaseAd) {
    }

    /**
     * Converts the Vungle error to an AdError, logs it, and forwards the failure only when
     * j(adapter) is non-null.
     */
    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        val error: AdError = VungleMediationAdapter.getAdError(adError)
        Log.w(VungleMediationAdapter.TAG, error.toString())
        val adapter = payload as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdFailedToLoad(adapter, error)
        }
    }

    /**
     * Playback failures are only logged, never forwarded.
     */
    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        val error: AdError = VungleMediationAdapter.getAdError(adError)
        Log.w(VungleMediationAdapter.TAG, error.toString())
    }

    /**
     * Impressions are ignored.
     */
    override fun onAdImpression(baseAd: BaseAd) {
    }

    /**
     * Forwarded only when j(adapter) is non-null.
     */
    override fun onAdLeftApplication(baseAd: BaseAd) {
        val adapter = payload as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdLeftApplication(adapter)
        }
    }

    /**
     * Stores the task's ad in its cache's loadedAds under the request's key.
     */
    override fun onAdLoaded() {
        val task = payload as AdLoadTask
        (task.cache as AdCache).loadedAds.put((task.request as AdRequest).key, task.ad as LoadedAd)
    }

    /**
     * Start events are ignored.
     */
    override fun onAdStart(baseAd: BaseAd) {
    }

    /**
     * For "gcm.n.title" this reads "gcm.n.title_loc_key", and through getBundleString also
     * "gcm.notification.title_loc_key".
     */
    fun getLocKey(key: String): String? {
        return getBundleString(key.plus("_loc_key"))
    }

    /**
     * Same rules as getIntParam but parses a long: empty gives null, and text that is not a number
     * logs a warning and gives null.
     */
    fun getEventTime(): Long? {
        val value = getBundleString("gcm.n.event_time")
        if (TextUtils.isEmpty(value)) {
            return null
        }
        try {
            return java.lang.Long.parseLong(value)
        } catch (e: NumberFormatException) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + value + ") into a long")
            return null
        }
    }

    /**
     * A literal value for key wins. Otherwise the _loc_key names a string resource in packageName,
     * formatted with the _loc_args when present: with resource "%1$s items" and args ["5"] the
     * result is "5 items". A missing resource, whose identifier is 0, or too few arguments logs a
     * warning and gives null.
     */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val value = getBundleString(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val locKey = getLocKey(key)
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val identifier = resources.getIdentifier(locKey, "string", packageName)
        if (identifier == 0) {
            Log.w("NotificationParams", stripGcmPrefix(key.plus("_loc_key")) + " resource not found: " + key + " Default value will be used.")
            return null
        }
        val localizedArgs = getLocalizedArgs(key)
        if (localizedArgs == null) {
            return resources.getString(identifier)
        }
        try {
            return resources.getString(identifier, *localizedArgs)
        } catch (e: MissingFormatArgumentException) {
            Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(localizedArgs) + " Default value will be used.", e)
            return null
        }
    }

    /**
     * Looks up the exact key first; if it is absent and starts with "gcm.n.", the
     * "gcm.notification." spelling is used when present, so a missing "gcm.n.title" falls back to
     * "gcm.notification.title". If neither exists, the original key is read and returns null. Keys
     * without the prefix are read exactly as given.
     */
    fun getBundleString(key: String): String? {
        val bundle: BaseBundle = payload as Bundle
        var lookupKey = key
        if (!bundle.containsKey(lookupKey) && lookupKey.startsWith("gcm.n.")) {
            val altKey = if (!key.startsWith("gcm.n.")) {
                key
            } else {
                key.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(altKey)) {
                lookupKey = altKey
            }
        }
        return bundle.getString(lookupKey)
    }

    /**
     * Needs at least two elements: [] or [0] log a warning and give null, while [0, 200, 100]
     * becomes those three longs. Non-numeric elements become 0 through optLong.
     */
    fun getVibrateTimings(): LongArray? {
        val array = getJsonArrayParam("gcm.n.vibrate_timings")
        if (array == null) {
            return null
        }
        try {
            if (array.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = array.length()
            val timings = LongArray(length)
            for (i in 0 until length) {
                timings[i] = array.optLong(i)
            }
            return timings
        } catch (e: JSONException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + array + ". Skipping setting vibrateTimings.")
            return null
        } catch (e: NumberFormatException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + array + ". Skipping setting vibrateTimings.")
            return null
        }
    }

    /**
     * Either way returns an already completed task holding null. With settings present, app
     * exceptions are logged first, cached reports are handed to the worker's executor, and
     * reportsHandled is completed only if it wasn't already; that happens after sendReports
     * returns, which need not mean the reports have been sent.
     */
    override fun then(result: Any?): Task<Any?> {
        val task: Task<Any?>
        if ((result as AppSettings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = Tasks.forResult<Any?>(null)
        } else {
            val startup = payload as StartupTask
            ReportController.logAppExceptions(startup.controller as ReportController)
            val controller = startup.controller as ReportController
            controller.reportCoordinator.sendReports(controller.worker.executor, null)
            controller.reportsHandled.trySetResult(null)
            task = Tasks.forResult<Any?>(null)
        }
        return task
    }

    /**
     * Keeps only the key "from" and keys starting with "google.c.a." in a copy. Iterating the
     * source's keys while removing from the copy means the removals never disturb the loop.
     */
    fun filterBundle(): Bundle {
        val source = payload as Bundle
        val bundle = Bundle(source)
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): AppSettings {
        // getInt throws JSONException when "settings_version" is missing or not a number.
        val version: Int = json.getInt("settings_version")
        // Only version 3 gets SettingsParser(16); any other version logs an error and falls back
        // to DefaultSettingsParser(15).
        val transform: SettingsTransform = if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null)
            DefaultSettingsParser(15)
        } else {
            SettingsParser(16)
        }
        return transform.parse(payload as SettingsParser, json)
    }

    /**
     * Returns the value previously stored under key, or null; re-putting an existing key keeps its
     * original position in the LinkedHashMap.
     */
    fun putElement(element: JsonValue, key: String): JsonValue? {
        @Suppress("UNCHECKED_CAST")
        return (payload as LinkedHashMap<String, JsonValue>).put(key, element)
    }

    /**
     * Forwarded only when j(adapter) is non-null.
     */
    override fun onAdLoaded(baseAd: BaseAd) {
        val adapter = payload as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdLoaded(adapter)
        }
    }
}
