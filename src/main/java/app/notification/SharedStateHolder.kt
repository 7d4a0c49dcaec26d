/*
 * Acts as a tagged holder whose constructor sets an integer kind and a target object, and whose
 * interface methods cast target to the type that role needs. A caller must therefore pair each
 * method only with a holder built for it, or the cast fails. Its roles include menu popup
 * callbacks, a Gson EnumSet constructor, a multi-value map on HashTable, dialog click handling for
 * three activities, Glide loader factories, and cache file naming and lookup. Other roles cover
 * integer lists in SharedPreferences, a crash report continuation, session event sending and the
 * ad cache. The companion holds one lazily created preferences-backed instance.
 */
package app.notification

import adcache.AdCache
import adrequest.AdRequestContext
import adunits.LoadedAd
import ads.AdLoadListener
import ads.model.AdUnitConfig
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import drawscope.CanvasDrawScope as f0_2
import androidx.lifecycle.ViewModel as g0_2
import androidx.lifecycle.ViewModelProvider.Factory as j0_2
import androidx.lifecycle.ViewModelStore as l0_2
import androidx.work.impl.WorkDatabase
import backend.ContextFactory
import bytes.ImmutableBytes
import callbacks.EventCallback
import clock.ClockSource
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.mbridge.msdk.click.p_2
import compat.CompatColors
import components.ComponentHook
import concurrency.CoroutineLauncher
import concurrency.WorkDispatchers
import core.ScheduleCallback
import crashes.CrashController
import crashes.CrashHandlingTask
import crypto.SecretAccessToken
import delegate.ActivityDelegate
import delegate.PanelFeature
import encoders.EventTransformer
import extras.EmptyExtrasBundle
import androidx.lifecycle.viewmodel.CreationExtras
import geometry.PackedSize
import hashtable.HashTable
import hashtable.HashTableDefaults
import hashtable.ValueSet
import app.helpers.AppUtilsKt
import inject.InstanceHolder
import inject.ValueProvider
import input.TextInputHelper
import com.google.gson.internal.ObjectConstructor
import json.ObjectSupplier
import com.google.gson.JsonIOException
import loaders.AssetFetcherFactory
import loaders.AssetLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import loaders.UriFetcherFactory
import loaders.UriStreamLoader
import menu.CascadingPopup
import android.view.MenuItem
import menu.MenuPresenterListener
import androidx.appcompat.view.menu.MenuBuilder
import menu.PopupInfo
import models.ModelProvider
import network.NetworkCacheProvider
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import popup.HoverListener
import popup.PopupListener
import prefs.AppPreferences
import providers.LazyProvider
import runnables.HoverRunnable
import sessions.SessionEvent
import settings.CrashSettings
import shapes.BoundsOwner
import app.ui.handlers.deleteDuplicates
import timing.TimeSource
import transport.PayloadEncoding
import transport.SendEvent
import transport.SendPriority
import transport.SenderFactory
import transportimpl.SenderFactoryImpl
import ui.DialogClickListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.EnumSet

/**
 * Each interface method reads target with an unchecked cast, so a holder built with one target
 * type works only with the methods that cast to that type.
 */
class SharedStateHolder : ValueProvider, EventCallback, ObjectConstructor<Any>, ObjectSupplier, ComponentHook,
    SuccessContinuation<Any?, Void>, MenuPresenterListener, HoverListener, AdLoadListener, DialogClickListener,
    PopupListener, LoaderFactory, AssetFetcherFactory, UriFetcherFactory {

    /**
     * Picks the branch in onClick and build. Constructors fix it: 4 for WorkDatabase, 5 for
     * EditText, 7 from fromKeyBytes, 12 for ModelProvider, 13 for HashMap, 14 for crash task, 15
     * for RectF, 16 from getInstance.
     */
    @JvmField
    var kind: Int
    /**
     * Its runtime type decides which methods can be called: SharedPreferences for the list and
     * theme methods, HashTable for putValue and the remove methods, ModelProvider for
     * createViewModel, and so on.
     */
    @JvmField
    var target: Any? = null

    /**
     * The general form; the caller is responsible for passing a target whose type matches what the
     * chosen methods cast to.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Leaves target null, so the caller must assign it before use, as getInstance does with
     * SharedPreferences.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 13 gets a plain HashMap, and every other kind gets an empty HashTable for putValue,
     * removeValue and removeEntriesWithValue.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.target = when (kind) {
            13 -> HashMap<Any, Any>()
            else -> {
                val emptyGroup = HashTableDefaults.emptyGroup
                HashTable()
            }
        }
    }

    constructor(workDatabase: WorkDatabase) {
        this.kind = 4
        this.target = workDatabase
    }

    /**
     * The target is a new empty RectF, not the passed owner.
     */
    constructor(owner: BoundsOwner) {
        this.kind = 15
        this.target = RectF()
    }

    constructor(store: l0_2, factory: j0_2) : this(
        store,
        factory,
        EmptyExtrasBundle.instance
    )

    /**
     * Wraps the store, factory and extras in a ModelProvider, which createViewModel later casts
     * target back to.
     */
    constructor(store: l0_2, factory: j0_2, extras: CreationExtras) {
        this.kind = 12
        target = ModelProvider(store, factory, extras)
    }

    constructor(editText: EditText) {
        this.kind = 5
        this.target = TextInputHelper(editText)
    }

    /**
     * Keeps the crash task as target for then(); the name is not stored.
     */
    constructor(task: CrashHandlingTask, name: String) {
        this.kind = 14
        this.target = task
    }

    override fun removeCallbacks(menu: MenuBuilder, item: MenuItem) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Finds the panel whose menu is either this menu or, for a submenu, its root, then closes that
     * panel.
     */
    override fun updateMenuItem(menu: MenuBuilder, closeAll: Boolean) {
        val delegate = target as ActivityDelegate

        // Logic: Determine root
        var searchKey = menu
        val rootMenu = menu.rootMenu()
        // True when menu is a submenu, since then rootMenu() returns a different object; the panel
        // list is then searched by the root menu.
        val isRoot = (rootMenu !== menu)
        if (isRoot) {
            searchKey = rootMenu
        }

        val items = delegate.panels
        val itemCount = items?.size ?: 0

        var panel: PanelFeature? = null
        for (i in 0 until itemCount) {
            val item = items?.get(i)
            if (item != null && item.menu === searchKey) {
                panel = item
                break
            }
        }

        if (panel != null) {
            // For a submenu the panel-closed callback runs first and the panel is always closed
            // fully, ignoring closeAll; for a root menu closeAll is passed through.
            if (isRoot) {
                delegate.callPanelClosed(panel.featureId, panel, rootMenu)
                delegate.closePanel(panel, true)
            } else {
                delegate.closePanel(panel, closeAll)
            }
        }
    }

    /**
     * Builds an empty EnumSet from the generic type in target; for EnumSet<Color> the argument is
     * Color.class and the result is EnumSet.noneOf(Color). A raw EnumSet or a non-class argument
     * such as a wildcard throws JsonIOException.
     */
    override fun construct(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }

        val arg = type.actualTypeArguments[0]
        if (arg is Class<*>) {
            // Unchecked cast to allow generic EnumSet creation at runtime
            @Suppress("UNCHECKED_CAST")
            return EnumSet.noneOf(arg as Class<Nothing>)
        }
        throw JsonIOException("Invalid EnumSet type: $type")
    }

    /**
     * Only a root menu notifies the window callback, and only when the delegate has an action bar
     * and is not destroyed; the result is true in every case.
     */
    override fun onSubMenuOpened(menu: MenuBuilder): Boolean {
        if (menu === menu.rootMenu()) {
            val delegate = target as ActivityDelegate
            if (delegate.hasActionBar) {
                val window = delegate.window
                val callback = window.callback
                if (callback != null && !delegate.destroyed) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    /**
     * Schedules a delayed hover action for the popup containing this menu, passing it the next
     * popup down (null when the menu is the last shown).
     */
    override fun postDelayed(menu: MenuBuilder, item: MenuItem) {
        val popup = target as CascadingPopup
        val handler = popup.handler
        // A null token clears every pending callback and message, including any earlier hover
        // runnable, before a new one is scheduled.
        handler.removeCallbacksAndMessages(null)

        val list = popup.showingMenus
        val size = list.size
        var index = -1
        for (i in 0 until size) {
            val info = list[i] as PopupInfo
            if (menu === info.menu) {
                index = i
                break
            }
        }

        if (index != -1) {
            val nextInfo = if (index + 1 < list.size) list[index + 1] as PopupInfo else null
            val runnable = HoverRunnable(this, nextInfo, item, menu, 2)
            // The runnable runs 200 ms after now and uses menu as its token, so
            // removeCallbacks(menu, item) can cancel it before it fires.
            val uptimeMillis = SystemClock.uptimeMillis() + 200L
            val handler2 = popup.handler
            handler2.postAtTime(runnable, menu, uptimeMillis)
        }
    }

    /**
     * Keeps several values under one key: the first value is stored bare, and a second distinct
     * value turns the entry into a ValueSet holding both.
     */
    fun putValue(key: Any?, value: Any?) {
        val table = this.target as HashTable
        val slot = table.findInsertIndex(key)

        // A negative slot means the key is absent and its bitwise inverse is the free index, e.g.
        // -6 gives index 5; a non-negative slot already holds the key.
        val containsKey = slot < 0
        // Ensure we access index correctly even if key is new
        val index = if (containsKey) slot.inv() else slot
        val obj = if (containsKey) null else table.values[index]

        if (obj != null) {
            if (obj is ValueSet) {
                obj.add(value)
            } else if (obj !== value) {
                val set = ValueSet()
                set.add(obj)
                set.add(value)
                table.values[slot] = set
            }
        } else {
            // No existing value
            if (containsKey) {
                table.keys[index] = key
                table.values[index] = value
            } else {
                table.values[slot] = value
            }
        }
    }

    /**
     * The clicked id decides: the cancel button (no) only dismisses, the confirm button (yes) acts,
     * and any other id leaves the dialog open. Kinds 24, 25 and 26 pick their activities, and every
     * other kind casts target to WtsAppCleanerActivity.
     */
    override fun onClick(view: View, dialog: Dialog) {
        when (this.kind) {
            24 -> {
                val id = p_2.c(view, "view", dialog, "dialog")
                if (id != R.id.no) {
                    if (id == R.id.yes) {
                        val activity = this.target as AppManagerActivity
                        val currentActivity = activity.currentActivity
                        // With no current activity, neither dismiss nor the settings screen runs,
                        // so the dialog stays open even on yes.
                        if (currentActivity != null) {
                            dialog.dismiss()
                            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                                data = Uri.fromParts("package", currentActivity.packageName, null)
                            }

                            // Reuses the shared AppPreferences or creates and publishes one, so
                            // isOutside is written to the same instance other code reads.
                            val preferences = AppPreferences.instance ?: AppPreferences(activity).also {
                                AppPreferences.instance = it
                            }
                            preferences.putBoolean("isOutside", true)
                            activity.startActivityForResult(intent, 200)
                        }
                    }
                } else {
                    dialog.dismiss()
                }
            }

            25 -> {
                val id = p_2.c(view, "view", dialog, "dialog")
                if (id != R.id.no) {
                    if (id == R.id.yes) {
                        dialog.dismiss()
                        val activity = this.target as DuplicateFilesActivity
                        activity.isDeleting = true
                        activity.binding().progressLayout.visibility = View.VISIBLE
                        AppUtilsKt.logEvent(activity, "duplicates_delete_btn_click", "")
                        activity.binding().deleteButton.visibility = View.GONE
                        AppUtilsKt.setStatusBarColor(activity, R.color.manage_blue)
                        activity.binding().selectAllLayout.setBackgroundColor(CompatColors.getColor(activity, R.color.manage_blue_bg))
                        activity.binding().selectAllIcon.setImageResource(R.drawable.selectalldsable)
                        activity.binding().selectAllText.setTextColor(CompatColors.getColor(activity, R.color.duplicates_select_all))
                        activity.binding().sortButton.visibility = View.GONE
                        activity.binding().filterButton.visibility = View.GONE
                        activity.binding().adContainer.removeAllViews()
                        activity.binding().adContainer.visibility = View.GONE
                        activity.pendingItem = null
                        activity.binding().deletingLayout.visibility = View.VISIBLE
                        DuplicateFilesActivity.refreshList(activity)
                        activity.binding().deletingAnimation.playAnimation()
                        activity.binding().deletingText.setText(activity.getString(R.string.deleting_old))
                        // Any earlier delete job is cancelled before the new one starts, so two
                        // deletions do not run at once; the UI above is already switched to the
                        // deleting state first.
                        val job = activity.deleteJob
                        job?.cancel(null)

                        activity.deleteJob = CoroutineLauncher.launch(
                            CoroutineLauncher.scopeOf(WorkDispatchers.background),
                            null,
                            0,
                            { deleteDuplicates(activity) },
                            3
                        )
                    }
                } else {
                    dialog.dismiss()
                }
            }

            26 -> {
                // The duplicate-files screen's "open settings" dialog: this app's settings page,
                // result 35, with isOutside stored first.
                val id = p_2.c(view, "view", dialog, "dialog")
                // Unlike the other kinds, this dismisses on any clicked id, not just yes or no.
                dialog.dismiss()
                if (id == R.id.yes) {
                    val activity = this.target as DuplicateFilesActivity
                    val preferences = AppPreferences.instance ?: AppPreferences(activity).also {
                        AppPreferences.instance = it
                    }
                    preferences.putBoolean("isOutside", true)
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                    activity.startActivityForResult(intent, 35)
                }
            }

            else -> {
                val id = p_2.c(view, "view", dialog, "dialog")
                if (id != R.id.no) {
                    if (id == R.id.yes) {
                        dialog.dismiss()
                        (this.target as WtsAppCleanerActivity).startCleaning()
                    }
                } else {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Kind 28 builds an AssetLoader over target as an AssetManager; any other kind builds a
     * UriStreamLoader, and both receive this holder as their fetcher factory.
     */
    override fun build(factory: MultiLoaderFactory): Loader {
        return when (kind) {
            28 -> AssetLoader(0, target as AssetManager, this)
            else -> UriStreamLoader(this)
        }
    }

    companion object {
        @JvmField
        var instance: SharedStateHolder? = null

        /**
         * Rejects a null access token with NullPointerException, then stores the bytes wrapped as
         * ImmutableBytes in a kind 7 holder.
         */
        @JvmStatic
        fun fromKeyBytes(keyBytes: ByteArray, keyAccess: SecretAccessToken?): SharedStateHolder {
            if (keyAccess == null) {
                throw NullPointerException("SecretKeyAccess required")
            }
            val keySpec = ImmutableBytes.copyFrom(keyBytes)
            return SharedStateHolder(keySpec, 7)
        }

        /**
         * Builds a cache file name from a key: non-word characters are stripped, the name is
         * hashed when too long, and the extension is appended, with ".temp" before it for
         * temporary files.
         */
        @JvmStatic
        fun buildCacheFileName(shortName: String, extensionType: CacheExtension, temp: Boolean): String {
            val generatedExt = extensionType.extension
            val extension = if (temp) ".temp$generatedExt" else generatedExt

            var keyCopy = shortName.replace("\\W+".toRegex(), "")
            // Keeps prefix, key and extension within a fixed length; with a 5-character extension
            // and temp false the key may be 237 characters.
            val maxLength = 242 - extension.length

            // An overlong key is replaced by its 32-character lowercase hex MD5, or cut to
            // maxLength when MD5 is unavailable.
            if (keyCopy.length > maxLength) {
                try {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    val digest = messageDigest.digest(keyCopy.toByteArray())
                    val sb = StringBuilder()
                    for (b in digest) {
                        sb.append(String.format("%02x", b))
                    }
                    keyCopy = sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    keyCopy = keyCopy.substring(0, maxLength)
                }
            }
            return "lottie_cache_$keyCopy$extension"
        }

        /**
         * Returns the one shared kind 16 holder, creating it on first call from that call's
         * context; later calls ignore their context argument.
         */
        @JvmStatic
        fun getInstance(context: Context): SharedStateHolder {
            var holder = instance
            if (holder != null) return holder

            holder = SharedStateHolder(16, false)
            holder.target = PreferenceManager.getDefaultSharedPreferences(context)
            instance = holder
            return holder
        }
    }

    /**
     * Derives the default ViewModel key from the class's name and asks the ModelProvider in target
     * for the model under that key.
     */
    fun createViewModel(modelClass: kotlin.jvm.internal.ClassReference): g0_2 {
        val cls = modelClass.jClass
        val canonicalName = cls.canonicalName
        var className: String? = null

        // Anonymous and local classes leave className null, which leads to the
        // IllegalArgumentException below.
        if (cls.isAnonymousClass || cls.isLocalClass) {
            className = null // Will throw exception
        } else if (cls.isArray) {
            val elementClass = cls.componentType
            if (elementClass.isPrimitive) {
                val primitiveName = kotlin.jvm.internal.ClassReference.getClassQualifiedName(elementClass)
                if (primitiveName != null) {
                    className = primitiveName + "Array"
                }
            }
            if (className == null) {
                className = "kotlin.Array"
            }
        } else {
            val primitiveName = kotlin.jvm.internal.ClassReference.getClassQualifiedName(cls)
            className = primitiveName ?: canonicalName
        }

        if (className != null) {
            // Two model classes with the same derived name share this key and therefore the same
            // stored model.
            val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$className"
            return (target as ModelProvider).getModel(key, modelClass)
        }
        throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    }

    /**
     * Builds a new ContextFactory on each call, from the Context held in target's InstanceHolder
     * and new clock and time sources.
     */
    override fun get(): Any {
        val holder = target as InstanceHolder
        val context = holder.value as Context
        val clock = ClockSource(14)
        val timeSource = TimeSource(13)
        return ContextFactory(context, clock, timeSource)
    }

    fun draw(canvas: Canvas) {
    }

    /**
     * Gets a sender named FIREBASE_APPQUALITY_SESSION with JSON encoding from the lazily provided
     * factory, then schedules the event at default priority.
     */
    fun logSession(event: SessionEvent) {
        val provider = target as LazyProvider
        val component = provider.get() as SenderFactory
        val encoding = PayloadEncoding("json")
        val serializeMethod = EventTransformer(this, 11)

        // The factory is cast to SenderFactoryImpl, so any other SenderFactory implementation
        // makes this throw ClassCastException.
        val transport = (component as SenderFactoryImpl).getSender("FIREBASE_APPQUALITY_SESSION", encoding, serializeMethod)
        val attachment = SendEvent(event, SendPriority.DEFAULT, null)

        transport.schedule(attachment, ScheduleCallback(12))
    }

    /**
     * With null settings it logs a warning and returns a task already completed with null;
     * otherwise it starts two tasks and returns one that completes when both have completed.
     */
    override fun then(settings: Any?): Task<Void> {
        return if ((settings as CrashSettings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            Tasks.forResult(null)
        } else {
            val task = target as CrashHandlingTask
            // The first task logs the controller's app exception events; the second sends reports
            // on the controller's worker executor.
            val futures = arrayOfNulls<Task<*>>(2)
            futures[0] = CrashController.logAppExceptionEvents(task.controller)
            val controller = task.controller
            futures[1] = controller.reportCoordinator.sendReports(controller.worker.executor, null)
            Tasks.whenAll(*futures)
        }
    }

    /**
     * Copies the stream in 1 KB chunks into a file whose name has the temporary marker, and
     * returns that file.
     */
    @Throws(IOException::class)
    fun writeToCache(url: String, inputStream: InputStream, extensionType: CacheExtension): File {
        val file = File(getNetworkCacheDir(), buildCacheFileName(url, extensionType, true))
        try {
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var readBytes: Int
                while (inputStream.read(buffer).also { readBytes = it } != -1) {
                    output.write(buffer, 0, readBytes)
                }
                output.flush()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    /**
     * Looks for a finished, non-temporary cache file in the order JSON, ZIP, GZIP and returns the
     * first that exists, so the temp file from writeToCache is not found here.
     */
    fun findCachedFile(url: String): File? {
        var file = File(getNetworkCacheDir(), buildCacheFileName(url, CacheExtension.JSON, false))
        if (file.exists()) return file

        file = File(getNetworkCacheDir(), buildCacheFileName(url, CacheExtension.ZIP, false))
        if (file.exists()) return file

        file = File(getNetworkCacheDir(), buildCacheFileName(url, CacheExtension.GZIP, false))
        if (file.exists()) return file

        return null
    }

    /**
     * Subtracts left plus right from the width and top plus bottom from the height of the scope's
     * packed size; a width of 100 with left 10 and right 20 gives 70.
     */
    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val scope = target as f0_2
        val canvas = scope.x()
        val sizeModel = geometry.SizeUtils.pack(
            PackedSize.width(scope.K()) - (left + right),
            PackedSize.height(scope.K()) - (top + bottom)
        )
        // The new size is applied and the canvas translated by (left, top) only when neither
        // dimension is negative; otherwise it throws and nothing changes.
        if (PackedSize.width(sizeModel) >= 0.0f && PackedSize.height(sizeModel) >= 0.0f) {
            scope.a0(sizeModel)
            canvas.translate(left, top)
            return
        }
        throw IllegalArgumentException("Width and height must be greater than or equal to zero")
    }

    /**
     * Moves the canvas origin by dx and dy without changing any size.
     */
    fun setOffset(dx: Float, dy: Float) {
        val scope = target as f0_2
        val canvas = scope.x()
        canvas.translate(dx, dy)
    }

    /**
     * Runs before every cache read and write, so the directory exists each time the cache is used.
     */
    fun getNetworkCacheDir(): File {
        val provider = target as NetworkCacheProvider
        val cacheDir = File(provider.appContext.cacheDir, "lottie_network_cache")
        // A plain file at the directory's path is deleted first, or mkdirs could not create the
        // directory.
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * Glide fetcher that opens the asset at path through the given AssetManager as a file
     * descriptor.
     */
    override fun openAssetStream(assetManager: AssetManager, path: String): DataFetcher<*> {
        return com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher(assetManager, path)
    }

    /**
     * Glide fetcher for the URI through target, so this needs a holder whose target is a
     * ContentResolver.
     */
    override fun openStream(uri: Uri): DataFetcher<*> {
        return com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher(target as ContentResolver, uri)
    }

    /**
     * Reads a list written by saveIntList; an empty or missing value gives an empty list, because
     * TextUtils.split returns no parts for an empty string.
     */
    fun loadIntList(key: String): java.util.ArrayList<Int> {
        val pref = target as SharedPreferences
        val listStr = pref.getString(key, "")
        val itemsArr = TextUtils.split(listStr, "\u201a\u2017\u201a")
        val items = ArrayList(listOf(*itemsArr))
        val result = java.util.ArrayList<Int>()
        for (item in items) {
            // Any part that is not an integer makes parseInt throw NumberFormatException, so the
            // whole load fails.
            result.add(Integer.parseInt(item))
        }
        return result
    }

    fun setThemeMode(name: String) {
        (target as SharedPreferences).edit().putString("thememode", name).apply()
    }

    /**
     * Joins the integers with the same three-character separator loadIntList splits on; [3, 14] is
     * stored as 3, the separator, then 14. apply() writes asynchronously.
     */
    fun saveIntList(key: String, arrayList: java.util.ArrayList<Int>) {
        val stringArray = arrayList.toTypedArray()
        val separator = "\u201a\u2017\u201a"
        val joinedStr = TextUtils.join(separator, stringArray)
        (target as SharedPreferences).edit().putString(key, joinedStr).apply()
    }

    /**
     * Removes one value from a key; a ValueSet entry loses the value and the key goes away once
     * the set is empty, and a bare entry is removed only when it equals the value.
     */
    fun removeValue(key: Any?, value: Any?): Boolean {
        val table = target as HashTable
        val obj = table.get(key)
        if (obj == null) {
            return false
        }
        return if (obj is ValueSet) {
            val set = obj
            val wasRemoved = set.remove(value)
            if (wasRemoved && set.isEmpty()) {
                table.remove(key)
            }
            wasRemoved
        } else if (obj == value) {
            table.remove(key)
            true
        } else {
            false
        }
    }

    /**
     * Walks every occupied slot of the table and removes the value from it; a bare entry is
     * dropped when it is the same object, and a ValueSet entry when it becomes empty.
     */
    fun removeEntriesWithValue(value: Any?) {
        val table = target as HashTable
        val metadata = table.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var group = metadata[i]

                // Each metadata long covers 8 slots; skip groups with no occupied slot
                if ((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 for every group before lastIndex and 7 for the last one, because (i
                    // - lastIndex).inv() is negative only when i equals lastIndex.
                    val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
                        // The low byte describes the current slot, and a value below 128 marks it
                        // as occupied; shifting by 8 each pass brings up the next slot's byte.
                        if ((group and 0xffL) < 128L) {
                            // Group i covers slots 8*i to 8*i+7, so j = 3 in group 2 is slot 19.
                            val index = (i shl 3) + j
                            val key = table.keys[index]
                            val element = table.values[index]
                            val shouldRemove: Boolean
                            if (element is ValueSet) {
                                element.remove(value)
                                shouldRemove = element.isEmpty()
                            } else {
                                shouldRemove = element === value
                            }
                            if (shouldRemove) {
                                table.removeAt(index)
                            }
                        }
                        group = group shr 8
                    }
                    if (slotCount != 8) {
                        return
                    }
                }
                if (i == lastIndex) {
                    return
                }
                i++
            }
        }
    }

    /**
     * Stores the request's loaded ad in the cache's loadedAds under the request config's ad unit
     * id.
     */
    override fun onAdLoaded() {
        val request = target as AdRequestContext
        (request.cache as AdCache).loadedAds.put((request.config as AdUnitConfig).adUnitId, request.ad as LoadedAd)
    }
}
