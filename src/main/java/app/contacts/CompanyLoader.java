/*
 * Loads organization rows from the contacts data table and groups them by raw contact id into
 * lists of Company objects. load picks the selection: either one raw contact, or a placeholder
 * list over many ids. queryCompanies then runs the query and closes the cursor, and readCompanies
 * fills the shared map row by row. Each stage logs or reports its own errors instead of throwing,
 * so load returns whatever was gathered, which may be an empty map.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import utils.AdUtils;
import app.database.CursorUtils;
import app.dispatch.DelayedPermissionCheck;
import app.domain.AfterCallNotifier;
import app.helpers.LazyUtils;
import app.logging.AppLogger;
import app.model.Company;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class CompanyLoader implements AfterCallNotifier {
    public final Uri contentUri;
    public final String[] projection;
    public final String sortOrder;

    public CompanyLoader(AppLogger logger) {
        this.contentUri = ContactsContract.Data.CONTENT_URI;
        // Rows come back ordered by data1, so each contact's list keeps its companies in that
        // order.
        this.sortOrder = "data1 ASC";
        String[] strArr = new String[4];
        strArr[0] = "raw_contact_id";
        strArr[1] = "data1";
        strArr[2] = "data5";
        strArr[3] = "data4";
        this.projection = strArr;
    }

    /**
     * Fills the given map in place, and a null cursor leaves it unchanged. Exceptions from the
     * query or the read are reported and swallowed, so callers cannot tell a failed query from an
     * empty result.
     */
    public final void queryCompanies(Context context, HashMap<Integer, List<Company>> hashMap, String sel, String[] args) {
        try {
            Cursor cursor = context.getContentResolver().query(this.contentUri, this.projection, sel, args, this.sortOrder, null);
            if (cursor != null) {
                // Closes the cursor whether or not reading it succeeds.
                try {
                    readCompanies(cursor, hashMap);
                } catch (Throwable th) {
                    // On failure the cursor is closed with the throwable attached before it is
                    // rethrown. A rethrown Exception then reaches the outer catch, while an Error
                    // leaves the method.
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
            StringBuilder sbR = AppUtils.buildMessage("Error  fetching contact company cursor: ", e);
            sbR.append(Unit.INSTANCE);
            String message = sbR.toString();
            String strB = AdUtils.getTag(this);
            AppLogger.reportError(message, strB);
        }
    }

    public final void readCompanies(Cursor cursor, HashMap<Integer, List<Company>> hashMap) {
        String dataVal;
        Unit unit = Unit.INSTANCE;
        try {
            while (cursor.moveToNext()) {
                try {
                    // Stays -1 when the column is missing or its read fails, so such rows are
                    // grouped under key -1.
                    int rawContactId = -1;
                    try {
                        int idxRawContactId = cursor.getColumnIndex("raw_contact_id");
                        if (idxRawContactId >= 0) {
                            rawContactId = cursor.getInt(idxRawContactId);
                        }
                    } catch (Exception e) {
                        AppLogger appLogger = AppLogger.INSTANCE;
                        AppLogger.logError("Error Cursor.getIntValue column index: " + e, AdUtils.getTag(cursor));
                    }

                    dataVal = CursorUtils.getString(cursor, "data1");

                    // Rows with a null or blank data1 are skipped before any list is created, so a
                    // contact with no usable company gets no key.
                    if (dataVal == null || StringsKt.isBlank(dataVal)) {
                        continue;
                    }

                    Company company = new Company();
                    company.setCompany(dataVal);

                    // A list is created the first time a raw contact id appears, and later rows
                    // for the same id append to it.
                    List list = hashMap.get(Integer.valueOf(rawContactId));
                    if (list == null) {
                        list = new ArrayList();
                        hashMap.put(Integer.valueOf(rawContactId), list);
                    }
                    list.add(company);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.logError("Error fetching contact company contentResolver error: " + unit, AdUtils.getTag(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logError("Error fetching contact company contentResolver move cursor: " + unit, AdUtils.getTag(this));
        }
    }

    @Override
    public final HashMap<Integer, List<Company>> load(Context context, Integer rawContactId, ArrayList contactIds) {
        HashMap<Integer, List<Company>> hashMap = new HashMap<>();
        try {
            Pair sel;
            // A non-negative id queries that one raw contact. A null or negative id falls back to
            // the id list, and a null list is treated as empty. Example: id 7 gives selection args
            // {"7", the organization mime type}.
            if (rawContactId != null && rawContactId.intValue() >= 0) {
                String[] args = new String[2];
                args[0] = rawContactId.toString();
                args[1] = "vnd.android.cursor.item/organization";
                sel = new Pair("raw_contact_id = ? AND mimetype = ?", args);
            } else {
                String strB = LazyUtils.buildPlaceholders(contactIds != null ? contactIds.size() : 0);
                String[] strArrBuildArgs = LazyUtils.buildArgs("vnd.android.cursor.item/organization", 
                    contactIds == null ? EmptyList.INSTANCE : contactIds);
                sel = new Pair(strB, strArrBuildArgs);
            }
            
            queryCompanies(context, hashMap, (String) sel.getFirst(), (String[]) sel.getSecond());
        } catch (Exception e) {
            StringBuilder sbR = AppUtils.buildMessage("Error loading contact companies: ", e);
            sbR.append(Unit.INSTANCE);
            String message = sbR.toString();
            String strB2 = AdUtils.getTag(this);
            AppLogger.reportError(message, strB2);
        }
        return hashMap;
    }
}
