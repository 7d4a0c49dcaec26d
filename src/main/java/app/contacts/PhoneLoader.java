/*
 * Loads phone rows from the contacts phone table and groups them by raw contact id into lists of
 * PhoneNumber objects. load builds the selection, and queryPhoneNumbers runs it and closes the
 * cursor. readPhoneNumbers converts each row, mapping the numeric type through toPhoneType. Errors
 * are logged or reported at each stage, so load returns the map filled so far rather than
 * throwing.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import utils.AdUtils;
import app.dispatch.DelayedPermissionCheck;
import app.domain.AfterCallNotifier;
import app.helpers.LazyUtils;
import app.logging.AppLogger;
import app.model.PhoneNumber;
import app.model.PhoneType;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class PhoneLoader implements AfterCallNotifier {
    public final Uri contentUri;
    public final String[] projection;
    public final String sortOrder;

    public PhoneLoader(AppLogger logger) {
        this.contentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // Primary rows sort first, then rows are ordered by data4, so the primary number leads
        // each contact's list.
        this.sortOrder = "is_primary DESC, data4 ASC";
        
        this.projection = new String[]{"raw_contact_id", "data1", "data4", "data2", "data3", "is_primary"};
    }

    /**
     * Rebuilds a value-to-entry map of all PhoneType entries on every call, sized to at least 16
     * slots, then looks the code up in it. If two entries share a value, the later one wins.
     * Example: a code that matches no entry's value returns OTHER.
     */
    public static PhoneType toPhoneType(int type) {
        PhoneType.Companion.getClass();
        List<PhoneType> entries = PhoneType.getEntries();
        int i = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
        if (i < 16) {
            i = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(i);
        for (Object obj : entries) {
            linkedHashMap.put(Integer.valueOf(((PhoneType) obj).value), obj);
        }
        PhoneType phoneType = (PhoneType) linkedHashMap.get(Integer.valueOf(type));
        return phoneType != null ? phoneType : PhoneType.OTHER;
    }

    public final void queryPhoneNumbers(Context context, HashMap<Integer, List<PhoneNumber>> hashMap, String sel, String[] args) {
        try {
            Cursor cursor = context.getContentResolver().query(this.contentUri, this.projection, sel, args, this.sortOrder);
            if (cursor != null) {
                // Closes the cursor whether or not reading it succeeds.
                try {
                    readPhoneNumbers(cursor, hashMap);
                } catch (Throwable th) {
                    // Closes the cursor with the failure attached, then rethrows. An Exception is
                    // then reported by the outer catch, while an Error leaves the method.
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        DelayedPermissionCheck.closeFinally(cursor, th);
                        throw th2;
                    }
                }
                DelayedPermissionCheck.closeFinally(cursor, null);
            }
        } catch (Exception e) {
            StringBuilder sbR = AppUtils.buildMessage("Error fetching contact phoneNumbers cursor: ", e);
            sbR.append(Unit.INSTANCE);
            String message = sbR.toString();
            String strB = AdUtils.getTag(this);
            AppLogger.reportError(message, strB);
        }
    }

    public final void readPhoneNumbers(Cursor cursor, HashMap<Integer, List<PhoneNumber>> hashMap) {
        Unit constants = Unit.INSTANCE;
        try {
            // Column indexes are looked up once before the loop and reused for every row.
            int idxRawContactId = cursor.getColumnIndex("raw_contact_id");
            int idxNumber = cursor.getColumnIndex("data1");
            int idxNumberLabel = cursor.getColumnIndex("data4");
            int idxType = cursor.getColumnIndex("data2");
            int idxTypeLabel = cursor.getColumnIndex("data3");
            int idxIsPrimary = cursor.getColumnIndex("is_primary");

            while (cursor.moveToNext()) {
                // Flag for an all-blank row; a value of 1 means the row is skipped.
                int i = 0;
                try {
                    int rawContactId = cursor.getInt(idxRawContactId);
                    String normalizedNumber = cursor.getString(idxNumber);
                    // Null text columns become empty strings, so neither the blank test below nor
                    // the PhoneNumber constructor ever sees null.
                    if (normalizedNumber == null) normalizedNumber = "";
                    String number = cursor.getString(idxNumberLabel);
                    if (number == null) number = "";
                    int typeVal = cursor.getInt(idxType);
                    String typeLabel = cursor.getString(idxTypeLabel);
                    if (typeLabel == null) typeLabel = "";
                    // Only an is_primary value of exactly 1 counts as primary.
                    boolean isPrimary = cursor.getInt(idxIsPrimary) == 1;

                    // The list is created before the blank test, so a contact whose rows are all
                    // blank still gets a key with an empty list.
                    List list = hashMap.get(Integer.valueOf(rawContactId));
                    if (list == null) {
                        list = new ArrayList();
                        hashMap.put(Integer.valueOf(rawContactId), list);
                    }

                    // A row is dropped only when data1, data3 and data4 are all blank. Any one
                    // non-blank field keeps it, even when data1 is empty.
                    i = (StringsKt.isBlank(normalizedNumber) && StringsKt.isBlank(typeLabel) && StringsKt.isBlank(number)) ? 1 : 0;
                    if (i == 0) {
                        list.add(new PhoneNumber(normalizedNumber, toPhoneType(typeVal), typeLabel, number, Boolean.valueOf(isPrimary)));
                    }
                } catch (Exception e) {
                    // A failure on one row goes to Log.w, and the loop moves on to the next row.
                    String str2 = AdUtils.getTag(cursor);
                    e.printStackTrace();
                    Log.w(str2, "Error loading contact phoneNumbers error: " + e, e);
                }
            }
        } catch (Exception e) {
            String str = AdUtils.getTag(this);
            e.printStackTrace();
            Log.w(str, "Error loading contact phoneNumbers cursor: " + e, e);
        }
    }

    @Override
    public final HashMap<Integer, List<PhoneNumber>> load(Context context, Integer rawContactId, ArrayList contactIds) {
        HashMap<Integer, List<PhoneNumber>> hashMap = new HashMap<>();
        try {
            Pair sel;
            // A non-negative id selects that raw contact's phone rows. Otherwise the id list is
            // used, with null treated as empty. Example: id 12 gives args {"12", the phone mime
            // type}.
            if (rawContactId != null && rawContactId.intValue() >= 0) {
                String[] args = new String[2];
                args[0] = rawContactId.toString();
                args[1] = "vnd.android.cursor.item/phone_v2";
                sel = new Pair("raw_contact_id = ? AND mimetype = ?", args);
            } else {
                String strB = LazyUtils.buildPlaceholders(contactIds != null ? contactIds.size() : 0);
                String[] strArrBuildArgs = LazyUtils.buildArgs("vnd.android.cursor.item/phone_v2", contactIds == null ? EmptyList.INSTANCE : contactIds);
                sel = new Pair(strB, strArrBuildArgs);
            }
            
            queryPhoneNumbers(context, hashMap, (String) sel.getFirst(), (String[]) sel.getSecond());
        } catch (Exception e) {
            StringBuilder sbR = AppUtils.buildMessage("Error loading contact phoneNumbers error: ", e);
            sbR.append(Unit.INSTANCE);
            String message = sbR.toString();
            String strB2 = AdUtils.getTag(this);
            AppLogger.reportError(message, strB2);
        }
        return hashMap;
    }
}
