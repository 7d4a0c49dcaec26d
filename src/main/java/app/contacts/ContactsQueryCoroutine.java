/*
 * Coroutine body that queries the ContactLoader's contacts URI for rows of one mime type, using
 * the loader's projection and sort order. It passes the open cursor, the column array and the
 * concurrent map to the loader's loadUserContacts. It then closes the cursor and returns Unit
 * without ever suspending. Query or read failures are reported and swallowed, so the coroutine
 * completes normally.
 */
package app.contacts;

import kotlinx.coroutines.CoroutineScope;

import android.content.ContentResolver;
import android.database.Cursor;

import utils.AdUtils;
import app.dispatch.DelayedPermissionCheck;
import app.logging.AppLogger;
import app.result.ResultUtils;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ContactsQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * create copies all four captured values into the instance it builds, so every run uses the
     * same mime type, columns and map.
     */
    public ContactsQueryCoroutine(ContactLoader contactRepository, String mimeType, int[] query, ConcurrentHashMap result, Continuation completion) {
        super(2, completion);
        this.store = contactRepository;
        this.mimeType = mimeType;
        this.columns = query;
        this.cache = result;
    }

    public final ContactLoader store;
    public final String mimeType;
    public final int[] columns;
    public final ConcurrentHashMap cache;
    @Override
    public final Continuation create(Object value, Continuation completion) {


            return new ContactsQueryCoroutine(this.store, this.mimeType, this.columns, this.cache, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContactsQueryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Unit a = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failure, before any query runs.
        ResultUtils.throwOnFailure(obj);
        // The mime type is bound as the single argument of the mimetype = ? filter rather than
        // spliced into the selection text.
        final String[] selectionArgs = new String[1];
        selectionArgs[0] = this.mimeType;
        try {
            ContentResolver contentResolver = this.store.context.getContentResolver();
            Cursor contactsCursor = contentResolver.query(
                    this.store.contactsUri.buildUpon().build(),
                    this.store.contactsProjection,
                    "mimetype = ?",
                    selectionArgs,
                    this.store.contactsSortOrder
            );

            // A null cursor skips loading entirely and still returns Unit.
            if (contactsCursor != null) {
                // Closes the cursor whether or not reading it succeeds.
                try {
                    ContactLoader contactRepository = this.store;
                    contactRepository.loadUserContacts(contactsCursor, this.columns, this.cache);
                } catch (Throwable th) {
                    // Closes the cursor with the failure attached, then rethrows. An Exception
                    // then reaches the outer catch and is reported, while an Error escapes.
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        DelayedPermissionCheck.closeFinally(contactsCursor, th);
                        throw th2;
                    }
                }
                DelayedPermissionCheck.closeFinally(contactsCursor, null);
            }
        } catch (Exception e) {
            e.printStackTrace();

            AppLogger.reportError("Error fetching contactsCursor contentResolver query error: " + e, AdUtils.getTag(this.store));
        }
        return a;
    }
}
