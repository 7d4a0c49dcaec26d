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

// One class serves as view binding, image group DAO, keyset manager builder and user metadata;
// viewType tells which role an instance has.
class ImageGroupDao : s2.a_2 {
    companion object {
        @JvmStatic
        fun bind(view: View): ImageGroupDao {
            // id is advanced before each lookup, so on failure it holds the ID of the first view
            // that was missing.
            var id = 2131362164
            if (s9.d_2.t<ImageView>(2131362164, view) != null) {
                id = 2131362165
                if (s9.d_2.t<ImageView>(2131362165, view) != null) {
                    id = 2131362249
                    if (s9.d_2.t<CardView>(2131362249, view) != null) {
                        id = 2131362335
                        val cardView = s9.d_2.t<CardView>(2131362335, view)
                        if (cardView != null) {
                            id = 2131362336
                            val cardView2 = s9.d_2.t<CardView>(2131362336, view)
                            if (cardView2 != null) {
                                id = 2131362430
                                if (s9.d_2.t<Guideline>(2131362430, view) != null) {
                                    // The root view itself must be a ConstraintLayout; otherwise
                                    // the cast throws ClassCastException.
                                    val rootLayout = view as ConstraintLayout
                                    id = 2131362539
                                    val imageHolder = s9.d_2.t<ImageView>(2131362539, view)
                                    if (imageHolder != null) {
                                        id = 2131362664
                                        if (s9.d_2.t<ConstraintLayout>(2131362664, view) != null) {
                                            id = 2131363401
                                            val textHolder = s9.d_2.t<TextView>(2131363401, view)
                                            if (textHolder != null) {
                                                id = 2131363431
                                                if (s9.d_2.t<TextView>(2131363431, view) != null) {
                                                    id = 2131363476
                                                    val view2 = s9.d_2.t<View>(2131363476, view)
                                                    if (view2 != null) {
                                                        // rootLayout fills both the root slot and the layout
                                                        // slot, so getRoot returns it.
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
            // Reached only when a lookup returned null.
            val name = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + name)
        }

        @JvmStatic
        @Throws(CharConversionException::class)
        fun readKeysetBytes(context: Context, keysetName: String?, preferencesName: String?): ByteArray? {
            // A null keysetName is rejected before any preferences are opened.
            if (keysetName == null) {
                throw IllegalArgumentException("keysetName cannot be null")
            }
            val appContext = context.applicationContext
            // A null preferencesName selects the app's default preferences; otherwise a private
            // (mode 0) named file is used.
            val prefs: SharedPreferences = if (preferencesName == null) {
                PreferenceManager.getDefaultSharedPreferences(appContext)
            } else {
                appContext.getSharedPreferences(preferencesName, 0)
            }

            try {
                // If there's no keyset for the provided keysetName, then return null
                val keysetBytesHex = prefs.getString(keysetName, null) ?: return null
                // A stored value that isn't a String, or that fails to decode, is reported as
                // CharConversionException.
                return s9.l_2.O(keysetBytesHex)
            } catch (e2: ClassCastException) {
                throw CharConversionException("can't read keyset; the pref value $keysetName is not a valid hex string")
            } catch (e2: IllegalArgumentException) {
                throw CharConversionException("can't read keyset; the pref value $keysetName is not a valid hex string")
            }
        }

        @JvmStatic
        @Throws(IOException::class, GeneralSecurityException::class)
        fun parseKeyset(serializedKeyset: ByteArray): B5.f_2 {
            // The stream is closed in finally, even when parsing throws.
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
     * The slots are untyped because each constructor stores different objects in them; callers
     * cast them according to the role the instance was built for.
     */
    @JvmField
    val viewType: Int
    @JvmField
    var db: Any? = null
    @JvmField
    var keysetName: Any? = null
    @JvmField
    var prefsName: Any? = null
    @JvmField
    var masterKeyName: Any? = null
    @JvmField
    var masterKey: Any? = null
    @JvmField
    var keyHolder: Any? = null
    @JvmField
    var keysetHolder: Any? = null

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
     * viewType 0: db holds the Room database that the DAO methods cast it back to.
     */
    constructor(db: AppDatabase_Impl) {
        this.viewType = 0
        this.db = db
        keysetName = H2.b_2(db, 7)
        H2.b_2(db, 8)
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
     * viewType 2: masterKeyName and masterKey are built on this instance and differ only in the
     * flag. keysetHolder starts unmarked with a null reference. updateInternalKeys relies on
     * masterKey and on keysetName holding workers.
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
     * viewType 1: every slot starts null. keysetName must be set before getKeysetHandle, and db
     * must hold a Context.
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
     * Both branches cast db, so only instances built through bind return a view; any other
     * instance throws here.
     */
    override fun getRoot(): View {
        return when (viewType) {
            3 -> db as ConstraintLayout
            else -> db as ConstraintLayout
        }
    }

    /**
     * Runs on the transaction dispatcher from the caller's context when there is one.
     */
    fun runInTransaction(list: List<*>, continuation: z8.i_2): Any? {
        val block = Z9.c_2(1, this, list)
        val db2 = db as AppDatabase_Impl
        val transactionBlock = f2.r_2(db2, block, null)
        val transactionElement = continuation.context.get(f2.x_2.d) as f2.x_2?
        val dispatcher: x8.f_2? = transactionElement?.b
        val result: Any?
        if (dispatcher != null) {
            result = R8.D_2.I(dispatcher, transactionBlock, continuation)
        } else {
            // No transaction dispatcher yet: acquire a transaction thread and suspend until it finishes
            val context = continuation.context
            val cancellable = R8.k(1, a.a_2.A(continuation))
            cancellable.s()
            // If the executor rejects the task, the continuation resumes with
            // IllegalStateException instead of this call throwing.
            try {
                db2.c.execute(I2.t_2(context, cancellable, db2, transactionBlock, 1, false))
            } catch (e: RejectedExecutionException) {
                cancellable.k(IllegalStateException("Unable to acquire a thread to perform the database transaction.", e))
            }
            result = cancellable.p()
        }
        return result
    }

    fun insertAll(list: List<*>, continuation: z8.i_2): Any? {
        val callable = x_2(this, list, 1)
        return Q5.b_2.q(db as AppDatabase_Impl, callable, continuation)
    }

    fun getAllImageGroups(continuation: z8.i_2): Any? {
        val room = f2.s_2.d(0, "SELECT * FROM image_groupss")
        val signal = CancellationSignal()
        val callable = w_2(this, room, 1)
        return Q5.b_2.r(db as AppDatabase_Impl, signal, callable, continuation)
    }

    fun countGroups(): f2.v_2 {
        val room = f2.s_2.d(0, "SELECT COUNT(*) FROM image_groupss")
        val db2: f2.p_2 = db as AppDatabase_Impl
        val strArray = arrayOf("image_groupss")
        val createLiveData = w_2(this, room, 3)
        val tracker: f2.l_2 = db2.e
        val tableNames = tracker.b(strArray)
        // Every observed table must be known to the tracker. Names are lowercased with Locale.US
        // so the check doesn't depend on the device locale.
        for (tableName in tableNames) {
            val tableIds = tracker.d
            if (!tableIds.containsKey(tableName.lowercase(Locale.US))) {
                throw IllegalArgumentException("There is no table with name $tableName")
            }
        }
        val container = tracker.j
        return f2.v_2(container.c as f2.p_2, container, createLiveData, tableNames)
    }

    fun getPreviewGroups(continuation: z8.i_2): Any? {
        // Returns at most 4 rows; with no ORDER BY, which rows come back isn't fixed.
        val roomQuery = f2.s_2.d(0, "SELECT * FROM image_groupss  LIMIT 4")
        val signal = CancellationSignal()
        val callable = w_2(this, roomQuery, 4)
        return Q5.b_2.r(db as AppDatabase_Impl, signal, callable, continuation)
    }

    /**
     * Holds this instance and then H5.a_2.b, so two concurrent calls can't both find no keyset and
     * each generate and write a different one.
     */
    @Synchronized
    @Throws(IOException::class, GeneralSecurityException::class)
    fun getKeysetHandle(): H5.a_2 {
        if (keysetName == null) {
            throw IllegalArgumentException("keysetName cannot be null")
        }
        val manager = synchronized(H5.a_2.b) {
            val keysetBytes = readKeysetBytes(db as Context, keysetName as String, prefsName as String?)
            // There are three cases. With no stored keyset, a new one is generated, encrypted only
            // if a master key loads. With a master key name, the stored bytes are decrypted.
            // Otherwise they are parsed as plaintext.
            if (keysetBytes == null) {
                if (masterKeyName != null) {
                    masterKey = loadMasterKey()
                }
                keysetHolder = writeKeyset()
            } else if (masterKeyName != null) {
                keysetHolder = readKeysetWithKeystore(keysetBytes)
            } else {
                keysetHolder = parseKeyset(keysetBytes)
            }
            // Built only after keysetHolder has been set in one of the branches above.
            H5.a_2(this)
        }
        return manager
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun readKeysetWithKeystore(serializedKeyset: ByteArray): B5.f_2 {
        // If the keystore key can't be obtained, the stored bytes are tried as a plaintext keyset.
        // If they don't parse either, the keystore error is rethrown.
        try {
            masterKey = H5.c_2().c(masterKeyName as String)
        } catch (gse: GeneralSecurityException) {
            try {
                val keyset = parseKeyset(serializedKeyset)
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

        // writeKeyset stores plaintext when no master key loaded, so a decryption failure falls
        // back to a plaintext parse. The decryption error is kept if that parse fails too.
        try {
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

    @Throws(IOException::class, GeneralSecurityException::class)
    fun writeKeyset(): B5.f_2 {
        // keyHolder holds the template for the new key; without one there is nothing to generate.
        if (keyHolder == null) {
            throw GeneralSecurityException("cannot read or generate keyset")
        }
        val keysetWriter = B5.f_2(g0_2.D(), 3)
        val template = keyHolder as B5.g_2
        synchronized(keysetWriter) {
            keysetWriter.a(template.a)
        }
        // The loop below must find this ID among the keys, and the key must be enabled, before it
        // can become primary.
        val primaryKeyId = B5.p_2.a(keysetWriter.c().c as g0_2).z().B()
        synchronized(keysetWriter) {
            var index = 0
            while (true) {
                // Running past the last key means the ID is absent, which is an error rather than
                // a missing primary.
                if (index >= ((keysetWriter.b as d0_2).c as g0_2).A()) {
                    throw GeneralSecurityException("key not found: $primaryKeyId")
                }
                val key: f0_2 = ((keysetWriter.b as d0_2).c as g0_2).z(index)
                if (key.C() == primaryKeyId) {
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
        // With a master key, the keyset is stored encrypted with empty associated data. Without
        // one, it is stored as plaintext hex.
        if (masterKey != null) {
            val handle = keysetWriter.c()
            val aead = masterKey as H5.b_2
            val associatedData = ByteArray(0)
            val keyset = handle.c as g0_2
            val encrypted = aead.a(keyset.d(), associatedData)
            try {
                // The encrypted keyset must decrypt back to the same keyset
                if (g0_2.F(aead.b(encrypted, associatedData), com.google.crypto.tink.shaded.protobuf.n_2.a()) != keyset) {
                    throw GeneralSecurityException("cannot encrypt keyset")
                }
            } catch (e: com.google.crypto.tink.shaded.protobuf.B_2) {
                // Decrypted bytes that fail to parse back into a keyset end up here.
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            // The stored record keeps the ciphertext together with the keyset info outside it, so
            // key metadata can be read without decrypting.
            val encryptedKeyset: com.google.crypto.tink.shaded.protobuf.t_2 = N_2.A()
            val encryptedBytes = com.google.crypto.tink.shaded.protobuf.h_2.e(0, encrypted.size, encrypted)
            encryptedKeyset.d()
            N_2.x(encryptedKeyset.c as N_2, encryptedBytes)
            val keysetInfo: k0_2 = B5.p_2.a(keyset)
            encryptedKeyset.d()
            N_2.y(encryptedKeyset.c as N_2, keysetInfo)
            // commit() writes synchronously and returns false on failure, which becomes an
            // IOException.
            if (!editor.putString(name, s9.l_2.S((encryptedKeyset.a() as N_2).d())).commit()) {
                throw IOException("Failed to write to SharedPreferences")
            }
        } else if (!editor.putString(name, s9.l_2.S((keysetWriter.c().c as g0_2).d())).commit()) {
            throw IOException("Failed to write to SharedPreferences")
        }
        return keysetWriter
    }

    @Throws(KeyStoreException::class)
    fun loadMasterKey(): H5.b_2? {
        val keystoreClient = H5.c_2()
        // generated decides below whether an unusable key means "disable the keystore" or an
        // error.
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
            // A key this call just created but can't use disables the keystore. A key that already
            // existed but is unusable is an error, since keysets may be encrypted under it.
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
        // The mark is set under the keysMap lock, so it is ordered with the change b made.
        synchronized(keysMap) {
            if (!((keysMap.c as AtomicMarkableReference<*>).reference as f6.d_2).b(value)) {
                return
            }
            val reference = keysMap.c as AtomicMarkableReference<Any?>
            reference.set(reference.reference, true)
        }
        // Queue a single write task unless one is already pending
        val task = com.unity3d.services.banners.view.a_2(keysMap, 10)
        val pending = keysMap.d as AtomicReference<Any?>
        // compareAndSet from null queues at most one task. The loop ends once some task is
        // pending, and retries only if the slot became empty again.
        do {
            if (pending.compareAndSet(null, task)) {
                ((keysMap.e as ImageGroupDao).keysetName as e6.d_2).b.a(task)
                break
            }
        } while (pending.get() == null)
    }
}
