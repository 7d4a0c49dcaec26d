/*
 * Bundles several roles into one class, fixed by the constructor and recorded in viewType: a
 * binding for a card layout (4), a Room DAO over the duplicate-image tables (0), a session holder
 * with queued writes (2), and an empty instance (1) whose public slots callers fill. The same
 * untyped fields hold different objects in each role, and the typed getters cast them back, so a
 * getter used under the wrong role throws ClassCastException. In the keyset role, getKeysetHandle
 * reads a stored keyset from SharedPreferences, decrypts it with an Android Keystore master key or
 * parses it plain, and generates and stores a new one when none exists.
 */
package app.duplicates

import N5.N_2
import N5.Z_2
import N5.d0_2
import N5.f0_2
import N5.g0_2
import N5.k0_2

import android.content.Context
import android.content.SharedPreferences
import android.os.CancellationSignal
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import java.util.concurrent.Callable

import java.io.ByteArrayInputStream
import java.io.CharConversionException
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStoreException
import java.security.ProviderException
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase_Impl
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

// One class serves as view binding, image group DAO, keyset manager builder and user metadata;
// viewType tells which role an instance has.
class ImageGroupDao : ViewBinding {
    companion object {
        @JvmStatic
        fun bind(view: View): ImageGroupDao {
            // id always names the view being checked, so a failed lookup leaves the first missing
            // view's id for the message below; for example, if panel_card_start is absent, id
            // still holds R.id.panel_card_start when the chain falls through.
            var id = R.id.panel_icon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.panel_icon) != null) {
                id = R.id.panel_icon_end
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.panel_icon_end) != null) {
                    id = R.id.panel_card
                    if (ViewBindings.findChildViewById<CardView>(view, R.id.panel_card) != null) {
                        id = R.id.panel_card_start
                        val cardView = ViewBindings.findChildViewById<CardView>(view, R.id.panel_card_start)
                        if (cardView != null) {
                            id = R.id.panel_card_end
                            val cardView2 = ViewBindings.findChildViewById<CardView>(view, R.id.panel_card_end)
                            if (cardView2 != null) {
                                id = R.id.panel_guideline
                                if (ViewBindings.findChildViewById<Guideline>(view, R.id.panel_guideline) != null) {
                                    // The root must itself be a ConstraintLayout; any other view
                                    // type throws ClassCastException here instead of the
                                    // missing-view error.
                                    val rootLayout = view as ConstraintLayout
                                    id = R.id.panel_image
                                    val imageHolder = ViewBindings.findChildViewById<ImageView>(view, R.id.panel_image)
                                    if (imageHolder != null) {
                                        id = R.id.panel_inner
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.panel_inner) != null) {
                                            id = R.id.panel_title
                                            val textHolder = ViewBindings.findChildViewById<TextView>(view, R.id.panel_title)
                                            if (textHolder != null) {
                                                id = R.id.panel_value
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.panel_value) != null) {
                                                    id = R.id.panel_divider
                                                    val view2 = ViewBindings.findChildViewById<View>(view, R.id.panel_divider)
                                                    if (view2 != null) {
                                                        // panel_icon, panel_icon_end, panel_card,
                                                        // panel_guideline, panel_inner and panel_value are
                                                        // checked only for presence and not kept, yet a
                                                        // missing one fails the bind all the same.
                                                        return ImageGroupDao(rootLayout, cardView, cardView2, rootLayout, imageHolder, textHolder, view2, 4)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; getResourceName turns the id into its
            // package:type/name form for the message.
            val name = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + name)
        }

        /**
         * Returns null when the preferences hold no entry for keysetName, so callers can tell a
         * missing keyset from a broken one, which raises CharConversionException instead.
         */
        @JvmStatic
        @Throws(CharConversionException::class)
        fun readKeysetBytes(context: Context, keysetName: String?, preferencesName: String?): ByteArray? {
            if (keysetName == null) {
                throw IllegalArgumentException("keysetName cannot be null")
            }
            val appContext = context.applicationContext
            // A null preferencesName selects the app's default preferences file; mode 0 is
            // MODE_PRIVATE.
            val prefs: SharedPreferences = if (preferencesName == null) {
                PreferenceManager.getDefaultSharedPreferences(appContext)
            } else {
                appContext.getSharedPreferences(preferencesName, 0)
            }

            try {
                // If there's no keyset for the provided keysetName, then return null
                val keysetBytesHex = prefs.getString(keysetName, null) ?: return null
                return s9.l_2.O(keysetBytesHex)
            } catch (e2: ClassCastException) {
                // getString throws ClassCastException when the stored value is not a String; that
                // and a decode failure surface as the same CharConversionException.
                throw CharConversionException("can't read keyset; the pref value $keysetName is not a valid hex string")
            } catch (e2: IllegalArgumentException) {
                throw CharConversionException("can't read keyset; the pref value $keysetName is not a valid hex string")
            }
        }

        @JvmStatic
        @Throws(IOException::class, GeneralSecurityException::class)
        fun parseKeyset(serializedKeyset: ByteArray): B5.f_2 {
            // The stream is closed in finally, so it is released even when parsing throws.
            val inputStream = ByteArrayInputStream(serializedKeyset)
            val keyset: g0_2 = try {
                g0_2.E(inputStream, com.google.crypto.tink.shaded.protobuf.n_2.a())
            } finally {
                inputStream.close()
            }
            val handle = B.c_2.l(keyset)
            return B5.f_2((handle.c as g0_2).w() as d0_2, 3)
        }
    }

    /**
     * Set once by the constructor and never changed: 0 for the DAO, 1 for the empty instance, 2
     * for the session holder, 4 from bind.
     */
    @JvmField
    val viewType: Int
    /**
     * Root ConstraintLayout in the binding role, the AppDatabase_Impl in the DAO role, the value
     * built from fileStore in the session role, and the Context that getKeysetHandle and
     * writeKeyset cast it to in the keyset role.
     */
    @JvmField
    var db: Any? = null
    /**
     * Preference key of the keyset in the keyset role; the session role keeps the workers here,
     * and updateInternalKeys submits tasks through them.
     */
    @JvmField
    var keysetName: Any? = null
    /**
     * Preferences file name in the keyset role, where null selects the default file; the sessionId
     * in the session role and the end card in the binding role.
     */
    @JvmField
    var prefsName: Any? = null
    /**
     * When null in the keyset role, the keyset is stored and read without a Keystore master key.
     */
    @JvmField
    var masterKeyName: Any? = null
    /**
     * The master key set by loadMasterKey or readKeysetWithKeystore; writeKeyset encrypts with it
     * only when it is non-null.
     */
    @JvmField
    var masterKey: Any? = null
    /**
     * The key template writeKeyset generates from; without it no new keyset can be created.
     */
    @JvmField
    var keyHolder: Any? = null
    /**
     * Receives the keyset that getKeysetHandle produced before it builds its result.
     */
    @JvmField
    var keysetHolder: Any? = null

    // viewType 3, the app manager's list row: the slots under the names its adapter reads.
    val titleView: Any? get() = prefsName
    val checkBox: Any? get() = keysetName
    val iconView: Any? get() = masterKeyName
    val sizeView: Any? get() = keyHolder
    val contentLayout: Any? get() = masterKey

    // viewType 4 as the battery dashboard's switch card: the card shown while the setting is on
    // (onCard), the one shown once it is reduced (offCard), the icon, the title and the switch's
    // touch area.
    val activeCard: View get() = keysetName as View
    val inactiveCard: View get() = prefsName as View
    val onCard: View get() = activeCard
    val offCard: View get() = inactiveCard
    val iconImage: ImageView get() = masterKey as ImageView
    val titleText: TextView get() = keyHolder as TextView
    val toggleLayout: View get() = keysetHolder as View

    /**
     * Binding-role constructor; bind passes the root twice, so db and masterKeyName both hold it.
     */
    constructor(rootView: ConstraintLayout, cardView: View, cardView2: View, layout: View, imageHolder: View, textHolder: TextView, view2: View, viewType: Int) {
        this.viewType = viewType
        this.db = rootView
        this.keysetName = cardView
        this.prefsName = cardView2
        this.masterKeyName = layout
        this.masterKey = imageHolder
        this.keyHolder = textHolder
        this.keysetHolder = view2
    }

    /**
     * DAO-role constructor and the only one that sets duplicatesAdapter; the helpers built against
     * db are stored in slots of this instance, which each task below receives as its first
     * argument.
     */
    constructor(db: AppDatabase_Impl) {
        this.viewType = 0
        this.db = db
        keysetName = H2.b_2(db, 7)
        duplicatesAdapter = H2.b_2(db, 8)
        prefsName = H2.b_2(db, 9)
        H2.h_2(db, 22)
        H2.h_2(db, 23)
        masterKeyName = H2.h_2(db, 24)
        masterKey = H2.h_2(db, 25)
        H2.h_2(db, 26)
        keyHolder = H2.h_2(db, 27)
        keysetHolder = H2.h_2(db, 21)
    }

    /**
     * Session-role constructor: both E6.r_2 objects receive this instance, keysetHolder starts as
     * a null, unmarked reference, and workers is kept in keysetName for updateInternalKeys.
     */
    constructor(sessionId: String, fileStore: j6.c_2, workers: e6.d_2) {
        this.viewType = 2
        masterKeyName = E6.r_2(this, false)
        masterKey = E6.r_2(this, true)
        keyHolder = f6.n_2()
        keysetHolder = AtomicMarkableReference<Any?>(null, false)
        prefsName = sessionId
        db = f6.g_2(fileStore)
        this.keysetName = workers
    }

    /**
     * Leaves every slot null; getKeysetHandle needs db and keysetName, and keyHolder when a new
     * keyset must be made, to be set before it is called.
     */
    constructor() {
        viewType = 1
        db = null
        keysetName = null
        prefsName = null
        masterKeyName = null
        masterKey = null
        keyHolder = null
    }

    /**
     * Casts db, so it works only for instances whose db holds the root ConstraintLayout.
     */
    override fun getRoot(): View {
        return when (viewType) {
            3 -> db as ConstraintLayout
            else -> db as ConstraintLayout
        }
    }

    /**
     * Inserts into duplicates_table, the parent table of hashes_table, in the DAO role.
     */
    private var duplicatesAdapter: H2.b_2? = null

    /**
     * Deletes the image_groupss rows of the given paths in one transaction.
     */
    suspend fun runInTransaction(list: List<String?>) {
        // withTransaction suspends until the block commits; if the delete throws, the transaction
        // rolls back and no rows are removed.
        val db2 = db as AppDatabase_Impl
        db2.withTransaction { CoroutinesRoom.execute(db2, true, x_2(this, list, 0)) }
    }

    suspend fun insertAll(list: List<DuplicateDBModel>) {
        val callable = InsertItemsTask(this, ArrayList(list), 0)
        // The list is copied into a new ArrayList so later changes by the caller don't reach the
        // task; true makes Room run the insert in a transaction.
        CoroutinesRoom.execute(db as AppDatabase_Impl, true, callable)
    }

    suspend fun getAllImageGroups(): List<DuplicateDBModel> {
        // acquire takes the SQL and its number of bind arguments, here 0 since the query has no
        // parameters.
        val room = RoomSQLiteQuery.acquire("SELECT * FROM image_groupss", 0)
        // Passed to CoroutinesRoom.execute so that cancelling the coroutine cancels the running
        // query.
        val signal = CancellationSignal()
        val callable = w_2(this, room, 1)
        // false runs the read outside a transaction; the unchecked cast relies on the callable
        // returning DuplicateDBModel rows.
        return CoroutinesRoom.execute(db as AppDatabase_Impl, false, signal, callable) as List<DuplicateDBModel>
    }

    /**
     * Room reruns the count and emits a new value whenever a write invalidates image_groupss,
     * while the LiveData has active observers.
     */
    fun countGroups(): LiveData<Int?> {
        val room = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM image_groupss", 0)
        val db2 = db as AppDatabase_Impl
        val strArray = arrayOf("image_groupss")
        val createLiveData = w_2(this, room, 3)
        // The tracker checks that every observed table exists.
        return db2.invalidationTracker.createLiveData(strArray, false, createLiveData as Callable<Int?>)
    }

    // Other screens observe the group count under these names.
    fun getAll(): LiveData<Int?> = countGroups()
    fun observeAll(): LiveData<Int?> = countGroups()
    fun liveData(): LiveData<Int?> = countGroups()

    suspend fun getPreviewGroups(): List<DuplicateDBModel> {
        // Returns at most four rows; with no ORDER BY, which four is left to SQLite, and an empty
        // table yields an empty list.
        val roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM image_groupss  LIMIT 4", 0)
        val signal = CancellationSignal()
        val callable = w_2(this, roomQuery, 4)
        return CoroutinesRoom.execute(db as AppDatabase_Impl, false, signal, callable) as List<DuplicateDBModel>
    }

    suspend fun getAllHashesRuntime(): List<DuplicateRunEntry> {
        val room = RoomSQLiteQuery.acquire("SELECT * FROM runtime_duplicates_table", 0)
        // Reads the per-run hash rows that completeSave later empties.
        return CoroutinesRoom.execute(db as AppDatabase_Impl, false, CancellationSignal(), w_2(this, room, 0)) as List<DuplicateRunEntry>
    }

    suspend fun getAllHashes(): List<DuplicateHashModel> {
        val room = RoomSQLiteQuery.acquire("SELECT * FROM hashes_table", 0)
        return CoroutinesRoom.execute(db as AppDatabase_Impl, false, CancellationSignal(), w_2(this, room, 2)) as List<DuplicateHashModel>
    }

    /**
     * Deletes the image_groupss rows of the given hashes.
     */
    suspend fun deleteGroups(hashes: List<String?>) {
        CoroutinesRoom.execute(db as AppDatabase_Impl, true, x_2(this, hashes, 1))
    }

    suspend fun deleteByHash(hash: String?) {
        CoroutinesRoom.execute(db as AppDatabase_Impl, true, DeleteItemTask(this, hash, 1))
    }

    suspend fun clearAll() {
        CoroutinesRoom.execute(db as AppDatabase_Impl, true, ClearTableTask(this, 0))
    }

    suspend fun clearHashes() {
        CoroutinesRoom.execute(db as AppDatabase_Impl, true, ClearTableTask(this, 1))
    }

    /**
     * Empties the runtime hashes once they have been grouped.
     */
    suspend fun completeSave() {
        CoroutinesRoom.execute(db as AppDatabase_Impl, true, ClearTableTask(this, 2))
    }

    /**
     * The duplicates_table parent is written first; reversing the two steps would make the
     * hashes_table insert break the foreign key.
     */
    suspend fun insertHash(hash: DuplicateHashModel) {
        insertParents(listOf(hash))
        CoroutinesRoom.execute(db as AppDatabase_Impl, true, DeleteItemTask(this, hash, 0))
    }

    suspend fun insertHashes(hashes: List<DuplicateHashModel>) {
        insertParents(hashes)
        CoroutinesRoom.execute(db as AppDatabase_Impl, true, InsertItemsTask(this, ArrayList(hashes), 1))
    }

    /**
     * hashes_table rows need the row of their hash in duplicates_table (foreign key); an existing
     * one is kept.
     */
    private suspend fun insertParents(hashes: List<DuplicateHashModel>) {
        // Each parent copies hash, path, size and miliseconds from its hash row, with both flags
        // false.
        val parents = hashes.map { DuplicateModel(it.hash, it.path, it.size, false, it.miliseconds, false) }
        // The !! throws NullPointerException on instances not built by the DAO-role constructor.
        CoroutinesRoom.execute(db as AppDatabase_Impl, true, Callable { duplicatesAdapter!!.insert(parents) })
    }

    /**
     * Both this instance's monitor and H5.a_2.b are held while the keyset is loaded or created, so
     * concurrent calls in this process run one at a time.
     */
    @Synchronized
    @Throws(IOException::class, GeneralSecurityException::class)
    fun getKeysetHandle(): H5.a_2 {
        if (keysetName == null) {
            throw IllegalArgumentException("keysetName cannot be null")
        }
        val manager = synchronized(H5.a_2.b) {
            val keysetBytes = readKeysetBytes(db as Context, keysetName as String, prefsName as String?)
            // No stored keyset: with a master key name, the Keystore key is fetched first and may
            // come back null, in which case the new keyset is saved unencrypted; then a keyset is
            // generated and saved.
            if (keysetBytes == null) {
                if (masterKeyName != null) {
                    masterKey = loadMasterKey()
                }
                keysetHolder = writeKeyset()
            } else if (masterKeyName != null) {
                // A stored keyset with a master key name is decrypted with the Keystore key.
                keysetHolder = readKeysetWithKeystore(keysetBytes)
            } else {
                // Without a master key name the stored bytes are parsed as a plain keyset.
                keysetHolder = parseKeyset(keysetBytes)
            }
            // Built from this instance only after keysetHolder has been set on every path above.
            H5.a_2(this)
        }
        return manager
    }

    /**
     * Any failure to get the master key, or to decrypt with it, falls back to reading the bytes as
     * a plain keyset; the original error is rethrown only when that fallback fails with
     * IOException, and a GeneralSecurityException from the fallback propagates instead.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun readKeysetWithKeystore(serializedKeyset: ByteArray): B5.f_2 {
        try {
            masterKey = H5.c_2().c(masterKeyName as String)
        } catch (gse: GeneralSecurityException) {
            try {
                val keyset = parseKeyset(serializedKeyset)
                // The assignment above did not happen, so masterKey keeps its earlier value.
                Log.w("a", "cannot use Android Keystore, it'll be disabled", gse)
                return keyset
            } catch (ignored: IOException) {
                throw gse
            }
        } catch (pe: ProviderException) {
            try {
                val keyset = parseKeyset(serializedKeyset)
                Log.w("a", "cannot use Android Keystore, it'll be disabled", pe)
                return keyset
            } catch (ignored: IOException) {
                throw pe
            }
        }

        try {
            // Decrypts with masterKey, then wraps the result the same way parseKeyset does.
            val keyset = B.c_2.u(B5.f_2(ByteArrayInputStream(serializedKeyset), 1), masterKey as H5.b_2)
            return B5.f_2((keyset.c as g0_2).w() as d0_2, 3)
        } catch (ioe2: IOException) {
            try {
                return parseKeyset(serializedKeyset)
            } catch (ignored: IOException) {
                throw ioe2
            }
        } catch (gse2: GeneralSecurityException) {
            try {
                return parseKeyset(serializedKeyset)
            } catch (ignored: IOException) {
                throw gse2
            }
        }
    }

    /**
     * Generates a keyset from the template in keyHolder, makes the new key primary and saves it
     * under the preference key readKeysetBytes reads, encrypted when masterKey is set.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun writeKeyset(): B5.f_2 {
        if (keyHolder == null) {
            throw GeneralSecurityException("cannot read or generate keyset")
        }
        val keysetWriter = B5.f_2(g0_2.D(), 3)
        val template = keyHolder as B5.g_2
        synchronized(keysetWriter) {
            keysetWriter.a(template.a)
        }
        // primaryKeyId is read from the keyset after the add; the loop then looks up that key by
        // id.
        val primaryKeyId = B5.p_2.a(keysetWriter.c().c as g0_2).z().B()
        synchronized(keysetWriter) {
            var index = 0
            while (true) {
                // Running past the last key without a match throws; with a one-key keyset, A() is
                // 1, so only index 0 is compared before the throw.
                if (index >= ((keysetWriter.b as d0_2).c as g0_2).A()) {
                    throw GeneralSecurityException("key not found: $primaryKeyId")
                }
                val key: f0_2 = ((keysetWriter.b as d0_2).c as g0_2).z(index)
                if (key.C() == primaryKeyId) {
                    // Only an ENABLED key may become primary.
                    if (key.E() != Z_2.ENABLED) {
                        throw GeneralSecurityException("cannot set key as primary because it's not enabled: $primaryKeyId")
                    }
                    val builder: com.google.crypto.tink.shaded.protobuf.t_2 = keysetWriter.b as d0_2
                    builder.d()
                    g0_2.x(builder.c as g0_2, primaryKeyId)
                    break
                }
                index++
            }
        }
        // The same choice of preferences file as readKeysetBytes, so a later read finds the saved
        // keyset.
        val context = db as Context
        val name = keysetName as String?
        val preferencesName = prefsName as String?
        if (name == null) {
            throw IllegalArgumentException("keysetName cannot be null")
        }
        val appContext = context.applicationContext
        val editor: SharedPreferences.Editor = if (preferencesName == null) {
            PreferenceManager.getDefaultSharedPreferences(appContext).edit()
        } else {
            appContext.getSharedPreferences(preferencesName, 0).edit()
        }
        if (masterKey != null) {
            val handle = keysetWriter.c()
            val aead = masterKey as H5.b_2
            // Encryption and the check below use the same empty associated data, which decryption
            // must match.
            val associatedData = ByteArray(0)
            val keyset = handle.c as g0_2
            val encrypted = aead.a(keyset.d(), associatedData)
            try {
                // The encrypted keyset must decrypt back to the same keyset
                if (g0_2.F(aead.b(encrypted, associatedData), com.google.crypto.tink.shaded.protobuf.n_2.a()) != keyset) {
                    throw GeneralSecurityException("cannot encrypt keyset")
                }
            } catch (e: com.google.crypto.tink.shaded.protobuf.B_2) {
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            // The stored record holds the ciphertext and the keyset info, and is turned by
            // s9.l_2.S into the string that readKeysetBytes decodes.
            val encryptedKeyset: com.google.crypto.tink.shaded.protobuf.t_2 = N_2.A()
            val encryptedBytes = com.google.crypto.tink.shaded.protobuf.h_2.e(0, encrypted.size, encrypted)
            encryptedKeyset.d()
            N_2.x(encryptedKeyset.c as N_2, encryptedBytes)
            val keysetInfo: k0_2 = B5.p_2.a(keyset)
            encryptedKeyset.d()
            N_2.y(encryptedKeyset.c as N_2, keysetInfo)
            // commit() writes synchronously and returns false on failure, which becomes
            // IOException, so the caller never gets back a keyset that was not saved.
            if (!editor.putString(name, s9.l_2.S((encryptedKeyset.a() as N_2).d())).commit()) {
                throw IOException("Failed to write to SharedPreferences")
            }
        } else if (!editor.putString(name, s9.l_2.S((keysetWriter.c().c as g0_2).d())).commit()) {
            throw IOException("Failed to write to SharedPreferences")
        }
        return keysetWriter
    }

    /**
     * Returns null, which leaves the keyset unencrypted, whenever the Keystore cannot be used; it
     * throws only when H5.c_2.a returned false and the key still cannot be loaded.
     */
    @Throws(KeyStoreException::class)
    fun loadMasterKey(): H5.b_2? {
        val keystoreClient = H5.c_2()
        val generated = try {
            H5.c_2.a(masterKeyName as String)
        } catch (gse: GeneralSecurityException) {
            Log.w("a", "cannot use Android Keystore, it'll be disabled", gse)
            return null
        } catch (pe: ProviderException) {
            Log.w("a", "cannot use Android Keystore, it'll be disabled", pe)
            return null
        }

        try {
            return keystoreClient.c(masterKeyName as String)
        } catch (gse2: GeneralSecurityException) {
            if (generated) {
                Log.w("a", "cannot use Android Keystore, it'll be disabled", gse2)
                return null
            }
            throw KeyStoreException("the master key ${masterKeyName as String} exists but is unusable", gse2)
        } catch (pe2: ProviderException) {
            if (generated) {
                Log.w("a", "cannot use Android Keystore, it'll be disabled", pe2)
                return null
            }
            throw KeyStoreException("the master key ${masterKeyName as String} exists but is unusable", pe2)
        }
    }

    fun updateInternalKeys(value: String) {
        val keysMap = masterKey as E6.r_2
        synchronized(keysMap) {
            // A value that f6.d_2.b rejects returns here, before anything is marked or queued.
            if (!((keysMap.c as AtomicMarkableReference<*>).reference as f6.d_2).b(value)) {
                return
            }
            val reference = keysMap.c as AtomicMarkableReference<Any?>
            // Keeps the current reference and only sets the mark to true.
            reference.set(reference.reference, true)
        }
        // Queue a single write task unless one is already pending
        val task = com.unity3d.services.banners.view.a_2(keysMap, 10)
        val pending = keysMap.d as AtomicReference<Any?>
        // compareAndSet succeeds only while no task is pending; if it fails because another task
        // is already set, get() is non-null and the loop ends without submitting.
        do {
            if (pending.compareAndSet(null, task)) {
                ((keysMap.e as ImageGroupDao).keysetName as e6.d_2).b.a(task)
                break
            }
        } while (pending.get() == null)
    }
}
