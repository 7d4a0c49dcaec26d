/*
 * Turns rows of an accounts cursor into AccountSource entries and appends them to a list the
 * caller supplies. A row is kept only when its account_name and display_name_source are both
 * non-blank. Each kept entry takes the next value from the given int array, wrapping back to the
 * start. A read error on one row is logged and that row is skipped, while a failure to move the
 * cursor ends the scan.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import utils.AdUtils;
import app.database.CursorUtils;
import app.domain.AfterCallActivityLauncher;
import app.domain.AfterCallViewModel;
import app.logging.AppLogger;
import app.model.AccountSource;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class AccountLoader implements AfterCallActivityLauncher {
    public final Context context;
    public final AfterCallViewModel provider;
    public final String[] projection;
    public final Uri[] contentUris;

    public AccountLoader(Context context, AppLogger logger, AfterCallViewModel provider) {
        this.context = context;
        this.provider = provider;
        
        this.projection = new String[]{"account_name", "account_type"};
        this.contentUris = new Uri[]{ContactsContract.Groups.CONTENT_URI, ContactsContract.Settings.CONTENT_URI, ContactsContract.RawContacts.CONTENT_URI};
    }

    /**
     * The cursor is neither closed nor rewound here, so the caller owns it and its position.
     * Example: with values {5, 9} and three accepted rows, the entries get 5, 9 and 5 in turn;
     * skipped rows do not advance the index. With an empty array, each accepted row throws when it
     * reads index 0, the per-row catch logs it, and nothing is added.
     */
    public final void loadAccounts(Cursor cursor, ArrayList<AccountSource> list, int[] accountPhoneSdks) {
        try {
            int sdkIndex = 0;
            while (cursor.moveToNext()) {
                try {
                    String accountName = CursorUtils.getString(cursor, "account_name");
                    String accountType = CursorUtils.getString(cursor, "account_type");
                    String displayNameSource = CursorUtils.getString(cursor, "display_name_source");

                    if (accountName != null && !StringsKt.isBlank(accountName) && displayNameSource != null && !StringsKt.isBlank(displayNameSource)) {
                        int sdk = accountPhoneSdks[sdkIndex];
                        list.add(new AccountSource(displayNameSource, accountName, accountType != null ? accountType : "", Integer.valueOf(sdk), null, false));
                        // Cycles through the given values, one per accepted account.
                        sdkIndex = (sdkIndex + 1) % accountPhoneSdks.length;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.logError("Error fetching user accounts contentResolver error: " + Unit.INSTANCE, AdUtils.getTag(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logError("Error fetching user accounts contentResolver move cursor: " + Unit.INSTANCE, AdUtils.getTag(this));
        }
    }
}
