/*
 * Turns rows of a SIM contacts Cursor into Contact objects stored in a ConcurrentHashMap keyed by
 * the row's _id. processCursor is the instance entry point to the static readSimContacts, which
 * walks the cursor once and gives each row a value from a caller-supplied int array in round-robin
 * order. loadSimContacts hands a CoroutineScope, this loader and the cache to SimContactsLoader
 * and returns its load() result. Failures are logged through AppLogger rather than thrown to the
 * caller.
 */
package app.contacts2;

import app.logging.AppLogger;
import app.text.StringUtils;

import app.repository.PreferencesRepository;
import app.repository.SettingsRepository;

import android.content.Context;
import android.database.Cursor;

import app.model.Contact;
import app.model.PhoneType;
import app.model.PhoneNumber;

import utils.AdUtils;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineScope;

import app.core.Constants;

import app.collections.Lists;

public final class SimContactsLoader2 implements PreferencesRepository {
    public final Context context;
    public final String[] columns;

    // Reads every SIM row into the map keyed by contact id; rows with neither a name nor a number are skipped.
    public static final void readSimContacts(SimContactsLoader2 loader, Cursor cur, int[] slot, ConcurrentHashMap counter) {
        // The outer try covers failures outside a single row, such as the column lookups or
        // moveToNext, and the map keeps whatever rows were added before the failure.
        try {
            int index = 0;

            int columnIndexPhoneId = cur.getColumnIndex("_id");
            int columnIndexName = cur.getColumnIndex("name");
            int columnIndexNumber = cur.getColumnIndex("number");

            while (cur.moveToNext()) {
                try {
                    // index advances before it is used and wraps to 0, so with a three-element
                    // array the rows get slot[1], slot[2], slot[0], slot[1] and so on; with an
                    // empty array slot[0] throws inside the per-row try, and that row is logged
                    // and skipped.
                    index = index+1 >= slot.length ? 0 : index+1;
                    // A null id becomes -1, so every row without an id maps to key -1.
                    final Integer phoneIdBuffer = cur.isNull(columnIndexPhoneId) ? null : cur.getInt(columnIndexPhoneId);
                    int phoneId = phoneIdBuffer != null ? phoneIdBuffer : -1;

                    String sIdBuffer = cur.isNull(columnIndexName) ? null : cur.getString(columnIndexName);
                    String sid = sIdBuffer != null ? sIdBuffer : "";

                    String numberBuffer = cur.isNull(columnIndexNumber) ? null : cur.getString(columnIndexNumber);
                    String number = numberBuffer != null ? numberBuffer : "";

                    List <PhoneNumber>
                    setOf = StringUtils.isEmpty(number) == false ? CollectionsKt.listOf(new PhoneNumber(number, PhoneType.NO_LABEL, "", "", false)) : Lists.EMPTY;

                    if (StringUtils.isEmpty(sid) && ((Collection) setOf).isEmpty()){
                        continue;
                    }

                    Contact contact  =
                            new Contact(
                                    phoneId,
                                    phoneId,
                                    "",
                                    sid,
                                    "",
                                    "",
                                    "",
                                    null,
                                    null,
                                    false,
                                    setOf,
                                    "SIM1", null, slot[index]
                            );

                    // put replaces any earlier contact with the same id, so the last row read for
                    // an id wins.
                    counter.put(phoneId, contact);

                } catch (Exception e) {
                    // After logging, the loop moves on to the next row, and index has already
                    // advanced.
                    e.printStackTrace();
                    AppLogger.e("Error loading user contacts from sim error: " + Constants.INSTANCE, AdUtils.describe(cur));
                }
            }
        }catch (Exception e) {
            // If describing the cursor fails while logging, the nested handler logs a description
            // of the loader instead.
            try {
                e.printStackTrace();
                AppLogger.e("Error loading user contacts from sim error: " + Constants.INSTANCE, AdUtils.describe(cur));
            } catch (Exception e1) {
                e1.printStackTrace();
                AppLogger.e("Error loading user contacts from sim error: " + Constants.INSTANCE, AdUtils.describe(loader));
            }
        }

    }

    public final void processCursor(Cursor cur, int[] slots, ConcurrentHashMap map) {
        readSimContacts(this, cur, slots, map);
    }

    @Override
    public final ConcurrentHashMap<Object, Object> loadSimContacts(CoroutineScope scope, ConcurrentHashMap<Object, Object> cache) {
        return new SimContactsLoader(scope, this, cache).load();
    }

    public SimContactsLoader2(final Context context, AppLogger logger, SettingsRepository settings) {
        this.context = context;
        this.columns = new String[]{"_id","name","number","emails","additionalNumber"};
    }

}
