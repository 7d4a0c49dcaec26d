/*
 * Packs many unrelated roles into one class: the kind chosen at construction decides what the two
 * untyped slots first and second hold, and each method assumes one such layout by casting those
 * slots. The secondary constructors fill the slots for a role, such as a WorkManager database with
 * a preference inserter, a digest cache with a pool of digest holders, a grouped linked map of
 * pooled values, a work-token map guarded by a lock object, a view-bounds checker or a registry of
 * name-keyed lists. Calls arrive through the implemented interfaces (fetch callbacks, bitmap
 * encoding, insets, dialog buttons, task continuations, serializer lookup) or through plain
 * methods, and each reads and changes only the slots of its role. Only onDialogButton and toString
 * look at kind at call time, so a caller must use a holder built for the matching role, or the
 * casts throw ClassCastException.
 */
package app.dispatch

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.BaseBundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.CursorAnchorInfo
import viewbounds.L_2
import androidx.recyclerview.widget.RecyclerView.LayoutManager as N_2
import viewbounds.l0_2
import androidx.work.impl.WorkDatabase_Impl
import base.ResultRunnable
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import continuations.ChainedContinuation
import app.core.ViewListener
import crash.CrashController
import crash.ResourceLookup
import dialogs.DialogButtonListener
import digest.DigestHolder
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import encoding.ResourceWriter
import engine.LoadJob
import com.bumptech.glide.load.engine.Resource
import events.EventSource
import factory.BackoffFactory
import app.helpers.AppUtilsKt
import input.ImeConfig
import text.TextFieldValue
import insets.InsetsConsumer
import insets.InsetsListener
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import com.bumptech.glide.load.model.ModelLoader
import lru.HexTable
import com.bumptech.glide.util.LruCache
import matrix.WindowUtils
import node.DepthSortedSet
import node.LayoutNode
import node.ListenerList
import node.NodeLambdas
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import pool.GroupEntry
import pool.PoolKey
import androidx.core.util.Pools
import com.bumptech.glide.util.pool.FactoryPools
import prefs.PrefStore
import registry.DecoderEntry
import reports.ReportFileStore
import reports.ReportPersistence
import room.BoundQuery
import androidx.room.RoomDatabase
import runtime.BodyInvoker
import runtime.InvokeScope
import serialization.TypeSerializer
import serializers.CachedSerializer
import serializers.SerializerResolver
import sheet.SheetInsetsCallback
import androidx.constraintlayout.core.PriorityGoalRow
import androidx.constraintlayout.core.SolverVariable
import state.OwnerObserver
import state.StateOwner
import store.ValueStore
import text.AnnotatedString
import text.DefaultTimings
import textutil.StringBuilders
import tokens.WorkToken
import app.util2.AppHelper
import viewutil.InsetsState
import viewutil.ViewHelper

/** Holds two values whose meaning, and the behaviour of each member, depend on [kind]. */
class DispatchHolder : BodyInvoker, SuccessContinuation<Any?, Any?>, SerializerResolver, InsetsListener,
    DataFetcher.DataCallback<Any?>, DialogButtonListener, ResourceWriter<Any?> {
    /**
     * Fixed at construction. It selects the slot layout, and the int constructor, onDialogButton
     * and toString switch on it.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped slots set per kind by the constructors. Some methods replace their contents later;
     * for example, getBackendFactory caches its map in second.
     */
    @JvmField
    var first: Any?
    @JvmField
    var second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Note the argument order: o1 becomes first and o becomes second, and i is the kind.
     */
    constructor(o: Any?, z: Boolean, o1: Any?, i: Int) : this(i, o1, o)

    /**
     * The primary constructor first sets both slots to null. The when then replaces them with
     * fresh containers for the listed kinds. Any other kind value gets an ArrayList in first and a
     * HashMap in second, which is the name registry that getListFor and findRegistered expect.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            4 -> {
                first = AppHelper(13)
                second = ValueStore()
            }
            16 -> {
                // Kind 16 is a grouped linked map. first is the sentinel head of a circular doubly
                // linked list, and second maps each PoolKey to its entry. removeLast, addValue,
                // evictLeastRecent and toString rely on this layout.
                first = GroupEntry(null)
                second = HashMap<Any?, Any?>()
            }
            17 -> {
                // Kind 17 serves hashKey. first caches computed digest strings in an LRU cache
                // with a maximum size of 1000, and second is a thread-safe pool of up to 10 digest
                // holders built by the given factory.
                first = LruCache<Any?, Any?>(1000L)
                second = FactoryPools.threadSafe(10, BackoffFactory(19))
            }
            24 -> {
                // Kind 24: first is a lazy map whose initializer runs on first access without
                // locking. second is the depth-sorted set used by addNode, removeNode and
                // toString, ordered by the given comparator.
                first = lazy(LazyThreadSafetyMode.NONE, NodeLambdas.mapInitializer)
                val comparator = ListenerList(1)
                second = DepthSortedSet(comparator)
            }
            26 -> {
                // Kind 26: first serves only as a lock object. second is the WorkId-to-WorkToken
                // map that every work-token method touches inside synchronized(first).
                first = Any()
                second = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                first = ArrayList<Any?>()
                second = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 0: first is the database that getLong and insertEntity read and write. second is an
     * inserter bound to the same database instance.
     */
    constructor(database: WorkDatabase_Impl) : this(0, database, null) { second = PreferenceInserter(database, 1) }
    /**
     * Kind 12: the set compares its members by identity rather than equals, so distinct objects
     * that are equal are all kept.
     */
    constructor(database: RoomDatabase) : this(kind = 12, first = database, second = null) { second = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>()) }
    /**
     * Kind 7 stores the row in second. first starts null, and toString prints it as a
     * SolverVariable for this kind.
     */
    constructor(row: PriorityGoalRow) : this(kind = 7, first = null, second = row)
    constructor(source: EventSource) : this(kind = 3, first = source, second = StringBuilders.create())
    constructor(function: (Any?) -> Any?, otherFunction: (Any?) -> Any?) : this(23, function, otherFunction)
    /**
     * Kind 2: second stays null until the first getBackendFactory call caches the backend map
     * there.
     */
    constructor(context: Context) : this(kind = 2, first = context, second = null)
    /**
     * Kind 9 detects the development platform from the app's own resources and assets. It leaves
     * the platform name in first and its version in second, or both null when neither check
     * matches.
     */
    constructor(holder: ContextHolder) : this(kind = 9, first = null, second = null) {
        val string = "com.google.firebase.crashlytics.unity_version"
        val resourceId = ResourceLookup.getResourceId(holder.context as Context, string, "string")
        val context = holder.context as Context
        // A non-zero id means the string resource exists. Unity is therefore chosen even if the
        // Flutter asset is also present.
        if (resourceId != 0) {
            first = "Unity"
            val string2 = context.resources.getString(resourceId)
            second = string2
            val message = StringBuilders.concat("Unity Editor version is: ", string2)
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null as Throwable?)
            }
        } else {
            val assets = context.assets
            // Flutter apps ship this asset; its presence identifies the platform.
            val isFlutter = assets != null && try {
                        // Opening and closing the asset only probes that it exists. An IOException
                        // means it is missing, and a null AssetManager also counts as not Flutter.
                        assets.open("flutter_assets/NOTICES.Z").close()
                        true
                    } catch (e1: IOException) {
                        false
                    }
            if (isFlutter) {
                first = "Flutter"
                // No version is read for Flutter, so second is cleared.
                second = null
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null as Throwable?)
                }
            } else {
                first = null
                second = null
            }
        }
    }

    /**
     * Kind 5 keeps the view in first. second becomes a lazy value that ResultRunnable(this, 14)
     * computes on first access, without locking.
     */
    constructor(view: View, listener: ViewListener) : this(5, view, null) {
        InputMethodAccess(view)
        Choreographer.getInstance()
        val zero = DefaultTimings.zero
        val text = AnnotatedString("", null, null, null)
        TextFieldValue(text, zero, null)
        val defaultImeFlags = ImeConfig.defaultValue
        ArrayList<Any?>()
        second = lazy(LazyThreadSafetyMode.NONE, ResultRunnable(this, 14))
        CursorAnchorInfo.Builder()
        WindowUtils.create()
        Matrix()
    }

    /**
     * Kind 13: first is the factory that builds serializers, and second is the concurrent
     * per-class cache that serializerFor fills.
     */
    constructor(factory: (KClass<*>) -> Any?) : this(13, factory, ConcurrentHashMap<Class<*>, CachedSerializer>())

    /**
     * Kind 10: second is a reusable flag object reset to no flags. findViewInRange and
     * isFullyInView overwrite its fields on every check, so its contents are shared state across
     * calls.
     */
    constructor(callback: L_2) : this(kind = 10, first = callback, second = null) {
        val boundFlags = l0_2().apply { a = 0 }
        second = boundFlags
    }
    /**
     * Kind 6: second holds the owner, and first holds an observer created for that same owner.
     */
    constructor(owner: StateOwner) : this(6, null, owner) { first = OwnerObserver(owner) }

    /**
     * Delegates straight to the two-argument function held in first, passing both arguments
     * through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(composer: InvokeScope, value: Any?): Any? = (first as (InvokeScope, Any?) -> Any?).invoke(composer, value)

    /**
     * Only attached nodes may enter the set. An unattached node raises IllegalStateException, and
     * the set is left unchanged.
     */
    fun addNode(node: LayoutNode) {
        if (!node.isAttached()) {
            throw IllegalStateException("DepthSortedSet.add called on an unattached node")
            throw NullPointerException()
        } else {
            (second as DepthSortedSet).add(node)
        }
    }

    /**
     * Fetch failure callback. first is the LoadData this callback was created for, and second is
     * the job that started the fetch.
     */
    override fun onLoadFailed(e: Exception) {
        val loadJob = second as LoadJob
        val loadKey = first as ModelLoader.LoadData<*>
        // The identity check ignores the callback unless the job's current loadData is this exact
        // object. A failure from a fetch the job has replaced or cleared is therefore not
        // reported.
        if (loadJob.loadData != null && loadJob.loadData === loadKey) {
            loadJob.callback.onDataFetcherFailed(loadJob.originalKey, e, loadKey.fetcher, loadKey.fetcher.d())
        }
    }

    /**
     * Wraps the drawable's bitmap in a BitmapResource backed by the pool in first, then lets the
     * encoder in second write it to file. The data must be a Resource holding a BitmapDrawable, or
     * the casts throw.
     */
    override fun encode(data: Any?, file: File, options: Options): Boolean {
        val holder = data as Resource<*>
        val bitmap = BitmapResource((holder.get() as BitmapDrawable).bitmap, first as BitmapPool)
        return (second as BitmapEncoder).encode(bitmap, file, options)
    }

    /**
     * Returns the same strategy whatever options are passed.
     */
    override fun getEncodeStrategy(options: Options): Int {
        return 2
    }

    @Suppress("UNCHECKED_CAST")
    override fun serializerFor(kClass: KClass<*>): TypeSerializer {
        val concurrentHashMap = second as ConcurrentHashMap<Class<*>, CachedSerializer>
        val javaClass = kClass.java
        val oldValue = concurrentHashMap.get(javaClass)
        if (oldValue == null) {
            val newValue = CachedSerializer((first as (KClass<*>) -> Any?).invoke(kClass) as TypeSerializer)
            val oldValue2 = concurrentHashMap.putIfAbsent(javaClass, newValue)
            // Another thread stored its serializer first. That one is returned, and newValue is
            // dropped.
            if (oldValue2 != null) {
                return oldValue2.serializer
            }
            return newValue.serializer
        }
        return oldValue.serializer
    }

    /**
     * Fetch success callback. It applies the same stale-callback identity check as onLoadFailed
     * before doing anything.
     */
    override fun onDataReady(data: Any?) {
        val loadJob = second as LoadJob
        val loadKey = first as ModelLoader.LoadData<*>
        if (loadJob.loadData != null && loadJob.loadData === loadKey) {
            val strategy = loadJob.helper.diskCacheStrategy
            // Null data is never cached. Cacheable data is kept in dataToCache, and the callback
            // is asked to reschedule instead of delivering the data now. Otherwise the data goes
            // straight to onDataFetcherReady with the source key and the original key.
            if (data != null && strategy.isDataCacheable(loadKey.fetcher.d())) {
                loadJob.dataToCache = data
                loadJob.callback.reschedule(2)
            } else {
                loadJob.callback.onDataFetcherReady(loadKey.sourceKey, data, loadKey.fetcher, loadKey.fetcher.d(), loadJob.originalKey)
            }
        }
    }

    /**
     * Walks child indices from fromIndex toward toIndex, excluding toIndex. It returns the first
     * child whose bounds satisfy preferredFlags, else the last child seen that satisfied
     * acceptableFlags, else null. For example, from 5 to 2 visits 5, 4, 3; equal indices visit
     * nothing and return null.
     */
    fun findViewInRange(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = first as L_2
        // The parent bounds are read once. Only the child bounds change per index.
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptable: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child: View? = when (callback.a) {
                0 -> (callback.b as N_2).u(index)
                else -> (callback.b as N_2).u(index)
            }
            val childStart = callback.b(child)
            val childEnd = callback.a(child)
            val boundFlags = second as l0_2
            boundFlags.b = parentStart
            boundFlags.c = parentEnd
            boundFlags.d = childStart
            boundFlags.e = childEnd
            // A zero flag set skips that test entirely, so passing 0 for preferredFlags makes the
            // scan look only for acceptable children.
            if (preferredFlags != 0) {
                boundFlags.a = preferredFlags
                if (boundFlags.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                boundFlags.a = acceptableFlags
                if (boundFlags.a()) {
                    // This is overwritten on each later match, so the match farthest along the
                    // walk wins.
                    acceptable = child
                }
            }
            index += step
        }
        return acceptable
    }

    /**
     * On the first call, builds a map from backend name to factory class name out of the
     * TransportBackendDiscovery service metadata and caches it in second. Later calls only look
     * names up.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        if (second == null) {
            val context = first as Context
            val bundle: BaseBundle? = try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w(
                        "BackendRegistry",
                        "Context has no PackageManager."
                    )
                    null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(
                            context,
                            TransportBackendDiscovery::class.java
                        ), PackageManager.GET_META_DATA
                    )
                    if (serviceInfo != null) {
                        serviceInfo.metaData
                    } else {
                        Log.w(
                            "BackendRegistry",
                            "TransportBackendDiscovery has no service info."
                        )
                        null
                    }
                }
            } catch (unused: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                null
            }
            val map: MutableMap<String, String>
            // A missing PackageManager, missing service info or NameNotFoundException all arrive
            // here as a null bundle.
            if (bundle == null) {
                Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                // The empty map is cached as well, so missing metadata is not fetched again on
                // later calls.
                map = Collections.emptyMap()
            } else {
                map = HashMap()
                for (string in bundle.keySet()) {
                    val o = bundle.get(string)
                    // Only string values under keys starting with "backend:" count. For key
                    // "backend:com.example.Factory" with value "cct, other", both "cct" and
                    // "other" map to "com.example.Factory", because substring(8) drops the
                    // eight-character prefix.
                    if (o is String && string.startsWith("backend:")) {
                        val split = o.split(",").toTypedArray()
                        val len = split.size
                        for (i in 0 until len) {
                            val trim = split[i].trim { it <= ' ' }
                            // Blank pieces such as the one in "a,,b" are skipped. If two keys list
                            // the same name, the key visited last wins.
                            if (!trim.isEmpty()) {
                                map[trim] = string.substring(8)
                            }
                        }
                    }
                }
            }
            second = map
        }
        // Unknown names return null before any reflection is attempted.
        val str = (second as Map<*, *>)[name] as String?
            ?: return null
        // Each reflection failure is logged under BackendRegistry and turned into null. Callers
        // cannot tell a missing class from a failed constructor.
        return try {
            val asSubclass =
                Class.forName(str).asSubclass(
                    CctBackendFactory::class.java
                )
            asSubclass.getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $str is not found.", e)
            null
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $str.", e)
            null
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $str.", e)
            null
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $str", e)
            null
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $str", e)
            null
        }
    }

    /** Moves the entry for [key] to the head of the list and takes its last stored value. */
    @Suppress("UNCHECKED_CAST")
    fun removeLast(key: PoolKey): Any? {
        // A missing key gets a new entry stored in the map, so the key is remembered even though
        // it has no values yet. An existing key instead has offer() called on the key passed in.
        val groupedLinkedMap = second as HashMap<PoolKey, GroupEntry>
        var entry = groupedLinkedMap[key]
        if (entry == null) {
            entry = GroupEntry(key)
            groupedLinkedMap[key] = entry
        } else {
            key.offer()
        }
        // Unlinks the entry from its neighbours, then splices it in right after the head sentinel.
        // Recently requested keys therefore gather at the head side, and evictLeastRecent works
        // from head.prev at the other end.
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        entry.prev = first as GroupEntry
        entry.next = entry.prev.next
        entry.next.prev = entry
        entry.prev.next = entry
        val list = entry.values
        // Values are taken from the end of the list. An empty or null list returns null but leaves
        // the entry linked and mapped.
        return if (list != null && list.size > 0) {
            list.removeAt(list.size - 1)
        } else null
    }

    /**
     * Kind 18 builds both handlers locally and runs the one whose id matches the clicked view.
     * Every other kind passes second as the requester and first as the activity to
     * handleWtsDialog.
     */
    override fun onDialogButton(view: View, dialog: Dialog) {
        when (kind) {
            18 -> {
                val viewId = com.mbridge.msdk.click.p_2.c(view, "view", dialog, "dialog")
                val activity = first as ZenbeBexActivity

                // Cancel: dismisses the dialog and cancels any running scan job. It logs the
                // cancel event only when launchSource is non-empty, then runs the pending action
                // if one is set.
                val cancelClick = { _: View?, dialog: Dialog ->
                    dialog.dismiss()
                    activity.scanJob?.cancel(null)
                    if (activity.launchSource.isNotEmpty()) {
                        AppUtilsKt.logEvent(activity, "storage_permission_cancel_click", "")
                    }
                    if (activity.pendingAction != null) {
                        activity.runPendingAction()
                    }
                }

                val enableClick = { _: View?, dialog: Dialog ->
                    if (activity.launchSource.isNotEmpty()) {
                        AppUtilsKt.logEvent(activity, "storage_permission_enable_click", "")
                    }
                    dialog.dismiss()
                    activity.appContext?.let {
                        // PrefStore.instance is created from the app context when absent, and the
                        // same lazy setup repeats for the second lookup. Nothing runs when
                        // appContext is null.
                        var prefs = PrefStore.instance
                        if (prefs == null) {
                            prefs = PrefStore(it)
                            PrefStore.instance = prefs
                        }
                        // When the stored flag is true, no permission request is made directly.
                        // Instead isOutside is recorded and the app's details settings screen is
                        // started for a result; otherwise the storage permission request goes
                        // through AppUtilsKt.
                        if (prefs.getBoolean("JUKNKDONOTASKPERMISSION") == true) {
                            var prefs2 = PrefStore.instance
                            if (prefs2 == null) {
                                prefs2 = PrefStore(it)
                                PrefStore.instance = prefs2
                            }
                            prefs2.putBoolean("isOutside", true)
                            val intent = Intent(
                                "android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.fromParts("package", it.packageName, null)
                            )
                            activity.startActivityForResult(intent, 35)
                        } else {
                            AppUtilsKt.requestStoragePermission(second as ZenbeBexActivity, activity, null)
                        }
                    }
                }

                // Clicks on any view id other than no or yes do nothing.
                if (viewId == R.id.no) cancelClick(null, dialog)
                else if (viewId == R.id.yes) enableClick(null, dialog)
            }

            else -> handleWtsDialog(
                second as WtsAppCleanerActivity,
                first as WtsAppCleanerActivity, view, dialog
            )
        }
    }

    /**
     * Returns long_value from the Preference row whose key matches, or null when no row exists or
     * the column is SQL NULL.
     */
    fun getLong(key: String): Long? {
        val query = BoundQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        val database: RoomDatabase = first as WorkDatabase_Impl
        // Must run off the main thread. The assertion fires before the cursor is opened.
        database.assertNotMainThread()
        val result: Long? = null
        val cursor = database.query(query, null)
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    return cursor.getLong(0)
                }
            }
            return result
        } finally {
            // Cursor and bound query are released on every path, including the early return of a
            // found value.
            cursor.close()
            query.release()
        }
    }

    /**
     * Recomputes the sheet view's padding and margins from the current insets plus the padding
     * captured in second. Because it starts from the captured values, repeated inset passes do not
     * pile up.
     */
    override fun applyInsets(view: View, consumer: InsetsConsumer): InsetsConsumer {
        val initialPadding = second as InsetsState
        val start = initialPadding.start
        val callback = first as SheetInsetsCallback
        val impl = consumer.impl
        val systemBars = impl.getInsets(7)
        val gestures = impl.getInsets(32)
        val top = systemBars.top
        val behavior = callback.behavior as BottomSheetBehavior<*>
        behavior.y = top

        val isRtl = ViewHelper.isLayoutRtl(view)
        // Sides whose behavior flag is off keep the view's current padding.
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val padBottom = behavior.q
        if (padBottom) {
            val bottom = initialPadding.bottom
            behavior.x = consumer.systemBottomInset()
            // For example, a captured bottom padding of 16 with a system bottom inset of 48 gives
            // paddingBottom 64.
            paddingBottom = behavior.x + bottom
        }
        val end = initialPadding.end
        val left = systemBars.left
        if (behavior.r) {
            // The captured side is chosen by layout direction. In RTL the end padding sits on the
            // left, so paddingLeft = end + left inset; in LTR it is start + left inset.
            paddingLeft = (if (isRtl) end else start) + left
        }
        val right = systemBars.right
        if (behavior.s) {
            paddingRight = (if (!isRtl) end else start) + right
        }

        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

        var marginsChanged = false

        // Each margin is written only when its flag is on and the value differs.
        if (behavior.u && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            marginsChanged = true
        }
        if (behavior.v && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            marginsChanged = true
        }
        if (behavior.w && layoutParams.topMargin != systemBars.top) {
            layoutParams.topMargin = systemBars.top
            marginsChanged = true
        }
        // layoutParams is reassigned only when a margin changed, which avoids an extra layout
        // request.
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val handleGestures = callback.handleGestureInsets
        if (handleGestures) {
            behavior.o = gestures.bottom
        }
        // The behavior's P() is called only when padBottom or handleGestures is true, the two
        // branches that write bottom values into the behavior.
        if (padBottom || handleGestures) {
            behavior.P()
        }
        return consumer
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun getListFor(str: String): MutableList<Any?> {
        val names = first as ArrayList<String>
        if (!names.contains(str)) {
            names.add(str)
        }
        val lists = second as HashMap<String, MutableList<Any?>>
        var list = lists[str]
        if (list == null) {
            list = ArrayList()
            lists[str] = list
        }
        return list
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun findRegistered(cls: Class<*>, cls2: Class<*>): ArrayList<Any?> {
        val arrayList = ArrayList<Any?>()
        val lists = second as HashMap<String, List<DecoderEntry>>
        for (str in first as ArrayList<String>) {
            for (entry in lists[str] ?: continue) {
                if (entry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.resourceClass) && !arrayList.contains(entry.resourceClass)) {
                    arrayList.add(entry.resourceClass)
                }
            }
        }
        return arrayList
    }

    /**
     * Yes dismisses the dialog, requests the storage permission, then posts a runnable for the
     * activity to the main looper 200 ms later. No dismisses the dialog, notifies statusBarHandler
     * if set and continues cleaning. Any other id does nothing.
     */
    private fun handleWtsDialog(requester: WtsAppCleanerActivity, activity: WtsAppCleanerActivity, view: View, dialog: Dialog) {
        val viewId = com.mbridge.msdk.click.p_2.c(view, "view", dialog, "dialog")
        if (viewId != R.id.no) {
            if (viewId == R.id.yes) {
                dialog.dismiss()
                AppUtilsKt.requestStoragePermission(requester, activity, null)
                Handler(Looper.getMainLooper())
                    .postDelayed(com.unity3d.services.banners.view.a_2(activity, 16), 200L)
            }
        } else {
            dialog.dismiss()
            val handler = AppUtilsKt.statusBarHandler
            if (handler != null) {
                handler.invoke(true, "StatusBarChange")
            }
            activity.continueCleaning()
        }
    }

    /**
     * Runs the same bounds check as findViewInRange for a single view, using a fixed flag set
     * instead of caller-supplied flags.
     */
    fun isFullyInView(view: View): Boolean {
        val callback = first as L_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val childStart = callback.b(view)
        val childEnd = callback.a(view)
        val boundFlags = second as l0_2
        boundFlags.b = parentStart
        boundFlags.c = parentEnd
        boundFlags.d = childStart
        boundFlags.e = childEnd
        boundFlags.a = 24579
        return boundFlags.a()
    }

    /** Stores [value] under [key], appending a new entry at the tail when the key is new. */
    @Suppress("UNCHECKED_CAST")
    fun addValue(key: PoolKey, value: Any?) {
        // A new entry is spliced in just before the head sentinel, which is the tail where
        // evictLeastRecent starts. An existing entry keeps its position; only removeLast moves it.
        val hashMap = second as HashMap<PoolKey, GroupEntry>
        var entry = hashMap[key]
        if (entry == null) {
            entry = GroupEntry(key)
            entry.prev = entry
            val head = first as GroupEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            hashMap[key] = entry
        } else {
            key.offer()
        }
        // The values list is created on the first add. Repeated values are all kept, and later
        // removals take the last one added.
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values.add(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(p0: Any?): Task<Any?> {
        val flag = p0 as Boolean
        val booleanValue: Boolean = flag

        val controller = second as CrashController
        val task: Task<Any?>
        if (!booleanValue) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null as Throwable?)
            }
            val filter = CrashController.crashFileFilter
            for (file in ReportFileStore.listOrEmpty((controller.fileStore.filesDir as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val store = (controller.reportingCoordinator.persistence as ReportPersistence).reportStore
            ReportPersistence.deleteAll(ReportFileStore.listOrEmpty((store.reportsDir as File).listFiles()))
            ReportPersistence.deleteAll(ReportFileStore.listOrEmpty((store.priorityReportsDir as File).listFiles()))
            ReportPersistence.deleteAll(ReportFileStore.listOrEmpty((store.nativeReportsDir as File).listFiles()))
            // trySetResult leaves an already completed source as it is instead of throwing.
            controller.unsentReportsHandled.trySetResult(null)
            task = Tasks.forResult(null)
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null as Throwable?)
            }
            val booleanValue1: Boolean = flag
            val gate = controller.dataCollection
            if (!booleanValue1) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (gate.dataCollectionEnabled as TaskCompletionSource<Any?>).trySetResult(null)
            val executor = controller.backgroundWorker.executor
            // The continuation is created with this holder and 12, and it runs on the background
            // worker's executor once the task in first succeeds.
            val continuation = ChainedContinuation(this, 12)
            task = (first as Task<Any?>).onSuccessTask(executor, continuation)
        }
        return task
    }

    override fun toString(): String {
        when (kind) {
            // Prints nine strength values in brackets followed by the variable. With first null
            // this yields "[ ] null".
            7 -> {
                var str = "[ "
                if ((first as SolverVariable?) != null) {
                    for (i in 0..8) {
                        str = "$str${(first as SolverVariable).strengthVector[i]} "
                    }
                }
                return "$str] " + (first as SolverVariable?)
            }
            16 -> {
                // Lists entries from head.next onward as {key:count}. For example,
                // "GroupedLinkedMap( {a:2}, {b:0} )"; an empty map prints "GroupedLinkedMap(  )".
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = first as GroupEntry
                var current = head.next
                var hasEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    builder.append(current.values?.size ?: 0)
                    builder.append("}, ")
                    current = current.next
                    hasEntries = true
                }
                if (hasEntries) {
                    // Drops the ", " left after the last entry.
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            24 -> return (second as DepthSortedSet).toString()
            else -> return super.toString()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeByWorkSpecId(workSpecId: String): List<WorkToken> {
        // Collects matches first and removes them afterwards, so the map is not changed while its
        // entries are iterated. The removed tokens come back in insertion order, or as an empty
        // list when nothing matches.
        synchronized(first!!) {
            val map = second as LinkedHashMap<WorkId, WorkToken>
            val linkedHashMap = LinkedHashMap<WorkId, WorkToken>()
            val iterator = map.entries.iterator()
            while (iterator.hasNext()) {
                val (key, value) = iterator.next()
                if (key.workSpecId == workSpecId) {
                    linkedHashMap[key] = value
                }
            }
            for (key2 in linkedHashMap.keys) {
                (second as LinkedHashMap<WorkId, WorkToken>).remove(key2)
            }
            return linkedHashMap.values.toList()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeValue(id: WorkId): WorkToken? {
        // Returns the removed token, or null when the id was absent.
        return synchronized(first!!) { (second as LinkedHashMap<WorkId, WorkToken>).remove(id) }
    }

    @Suppress("UNCHECKED_CAST")
    fun getOrCreateEntry(value: WorkId): WorkToken {
        // The lookup and the insert share one lock, so two callers asking for the same id always
        // get the same token.
        synchronized(first!!) {
            val map = second as MutableMap<WorkId, WorkToken>
            val entry = map[value]
            val entry2: WorkToken = if (entry != null) {
                entry
            } else {
                val entry3 = WorkToken(value)
                map[value] = entry3
                entry3
            }
            return entry2
        }
    }

    /**
     * Returns whether the set changed. Unattached nodes are rejected with IllegalStateException.
     */
    fun removeNode(node: LayoutNode): Boolean {
        if (!node.isAttached()) {
            throw IllegalStateException("DepthSortedSet.remove called on an unattached node")
            throw NullPointerException()
        } else {
            return (second as DepthSortedSet).remove(node)
        }
    }

    fun hasEntry(id: WorkId): Boolean {
        // The lock matches the writers, so the answer reflects a completed add or remove.
        val contains = synchronized(first!!) {
            (second as LinkedHashMap<*, *>).containsKey(id)
        }
        return contains
    }

    /** Returns the SHA-256 hex digest of [key], cached in the LRU map. */
    fun hashKey(key: Key): String {
        var hash: String?
        synchronized(first as LruCache<Any?, Any?>) { hash = (first as LruCache<Any?, Any?>).get(key) as String? }
        // The cache read and the cache write are locked separately. Two threads may compute the
        // same key at once; both produce the same string, and the later put overwrites the earlier
        // one.
        if (hash == null) {
            // The pooled holder supplies the MessageDigest. The finally block returns the holder
            // to the pool even if hashing throws.
            val container = (second as Pools.Pool<Any>).acquire() as DigestHolder
            try {
                key.updateDiskCacheKey(container.messageDigest)
                val bytes = container.messageDigest.digest()
                val chars = HexTable.sha256Chars
                // The shared char buffer is locked while it is filled, so concurrent callers
                // cannot mix their digits. It must hold two chars per digest byte; byte 0xAF, for
                // example, becomes digits[10] then digits[15].
                synchronized(chars) {
                    for (i in bytes.indices) {
                        val value = bytes[i]
                        val index = i * 2
                        val digits = HexTable.digits
                        chars[index] = digits[(value.toInt() and 0xff) ushr 4]
                        chars[index + 1] = digits[value.toInt() and 0xf]
                    }
                    hash = String(chars)
                }
            } finally {
                (second as Pools.Pool<Any>).release(container)
            }
        }
        synchronized(first as LruCache<Any?, Any?>) {
            (first as LruCache<Any?, Any?>).put(key, hash)
            return hash!!
        }
    }

    /** Removes and returns a value from the least recently used entry, dropping entries left empty. */
    @Suppress("UNCHECKED_CAST")
    fun evictLeastRecent(): Any? {
        // Starts at head.prev, the tail, so the entries least recently moved by removeLast are
        // tried first.
        val head = first as GroupEntry
        var last: GroupEntry = head.prev
        while (!last.equals(head)) {
            val values = last.values
            val size = values?.size ?: 0
            var removed: Any? = null
            if (size > 0) {
                removed = last.values.removeAt(size - 1)
            }
            // A non-null removal is returned at once, leaving the entry in the list.
            if (removed != null) {
                return removed
            }
            // An entry that yielded nothing is unlinked, removed from the map, and offer() is
            // called on its key.
            val prev = last.prev
            prev.next = last.next
            last.next.prev = prev

            val groupedLinkedMap = second as HashMap<PoolKey, GroupEntry>
            val key = last.key
            groupedLinkedMap.remove(key)
            key.offer()
            // last.prev still points at the old neighbour, because unlinking changed only the
            // neighbours' pointers. The walk therefore continues toward the head and returns null
            // only after every entry came up empty.
            last = last.prev
        }
        return null
    }

    fun insertEntity(entry: PreferenceEntry) {
        val database: RoomDatabase = first as WorkDatabase_Impl
        // Must run off the main thread. The insert runs inside a transaction, and if it throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            (second as PreferenceInserter).insert(entry)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
