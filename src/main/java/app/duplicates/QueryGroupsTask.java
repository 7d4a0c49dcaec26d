/*
 * Runs a prepared Room query on the DAO's database and maps the rows according to kind. Kind 0
 * builds DuplicateRunEntry objects, 2 builds HshesForDuplicateModel objects, 3 reads a single
 * Integer, and 1 or any other value builds DuplicateDBModel objects. The list branches resolve
 * every column index by name first, then read each row, and finally close the cursor and release
 * the query. The count branch closes only the cursor and leaves releasing the query to finalize.
 */
package app.duplicates;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase_Impl;

public final class QueryGroupsTask implements Callable {
    public final int kind;
    public final ImageGroupDao dao;
    /**
     * Owned by this task. List kinds release it when call ends, and kind 3 releases it in
     * finalize. Sharing one query between tasks would release it twice.
     */
    public final RoomSQLiteQuery query;

    public QueryGroupsTask(ImageGroupDao imageGroupDao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = imageGroupDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // A null cancellation signal means the query runs to completion and cannot be
                // cancelled midway.
                Cursor cursor = ((AppDatabase_Impl) this.dao.db).query(this.query, null);
                try {
                    // Missing columns raise IllegalArgumentException here, before any row is read,
                    // so a schema mismatch fails fast rather than yielding half-filled objects.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    // The schema spells the column "miliseconds", and the lookup must match that
                    // spelling exactly.
                    int millisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "miliseconds");
                    // Presized to the row count so the list does not grow while it is filled.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so an empty result skips the loop
                    // and returns an empty list rather than null.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        // Text columns map SQL NULL to Java null. The numeric columns are read
                        // without a null check.
                        String hash = cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex);
                        String path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                        long size = cursor.getLong(sizeIndex);
                        long millis = cursor.getLong(millisIndex);
                        // Objects are appended in cursor order, so the list keeps whatever
                        // ordering the SQL specifies.
                        arrayList.add(new DuplicateRunEntry(id, hash, path, size, millis));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // Release returns the RoomSQLiteQuery to Room's shared pool, so nothing may
                    // use this query after call returns.
                    this.query.release();
                }
            }
            case 1: {
                Cursor cursor2 = ((AppDatabase_Impl) this.dao.db).query(this.query, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "hash");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "path");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "size");
                    int checkedIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "isChecked");
                    int millisIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "miliseconds");
                    int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "isCureentSelected");
                    ArrayList arrayList2 = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        long id = cursor2.getLong(idIndex);
                        String hash = cursor2.isNull(hashIndex) ? null : cursor2.getString(hashIndex);
                        String path = cursor2.isNull(pathIndex) ? null : cursor2.getString(pathIndex);
                        long size = cursor2.getLong(sizeIndex);
                        // Boolean flags are stored as integers, and any nonzero value reads as
                        // true: 1 gives true, 0 gives false.
                        boolean checked = cursor2.getInt(checkedIndex) != 0;
                        long millis = cursor2.getLong(millisIndex);
                        boolean selected = cursor2.getInt(selectedIndex) != 0;
                        arrayList2.add(new DuplicateDBModel(id, hash, path, size, checked, millis, selected));
                    }
                    return arrayList2;
                } finally {
                    cursor2.close();
                    this.query.release();
                }
            }
            case 2: {
                // Kind 2 reads the same five columns as kind 0 but produces HshesForDuplicateModel
                // objects.
                Cursor cursor3 = ((AppDatabase_Impl) this.dao.db).query(this.query, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "id");
                    int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "hash");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "path");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "size");
                    int millisIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "miliseconds");
                    ArrayList arrayList3 = new ArrayList(cursor3.getCount());
                    while (cursor3.moveToNext()) {
                        long id = cursor3.getLong(idIndex);
                        String hash = cursor3.isNull(hashIndex) ? null : cursor3.getString(hashIndex);
                        String path = cursor3.isNull(pathIndex) ? null : cursor3.getString(pathIndex);
                        long size = cursor3.getLong(sizeIndex);
                        long millis = cursor3.getLong(millisIndex);
                        arrayList3.add(new HshesForDuplicateModel(id, hash, path, size, millis));
                    }
                    return arrayList3;
                } finally {
                    cursor3.close();
                    this.query.release();
                }
            }
            case 3: {
                // Stays null when there are no rows or the first column is NULL, so callers can
                // receive null rather than 0.
                Integer count = null;
                Cursor cursor4 = ((AppDatabase_Impl) this.dao.db).query(this.query, null);
                try {
                    // Reads the single value by position, not by name, and only from the first
                    // row. Any further rows are ignored.
                    if (cursor4.moveToFirst() && !cursor4.isNull(0)) {
                        count = Integer.valueOf(cursor4.getInt(0));
                    }
                    return count;
                } finally {
                    // Only the cursor is closed on this path. The query is released later in
                    // finalize.
                    cursor4.close();
                }
            }
            // Kinds 4 and up, and negatives, land here and map rows exactly as kind 1 does.
            default: {
                Cursor cursor5 = ((AppDatabase_Impl) this.dao.db).query(this.query, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "id");
                    int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "hash");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "path");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "size");
                    int checkedIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "isChecked");
                    int millisIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "miliseconds");
                    int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "isCureentSelected");
                    ArrayList arrayList4 = new ArrayList(cursor5.getCount());
                    while (cursor5.moveToNext()) {
                        long id = cursor5.getLong(idIndex);
                        String hash = cursor5.isNull(hashIndex) ? null : cursor5.getString(hashIndex);
                        String path = cursor5.isNull(pathIndex) ? null : cursor5.getString(pathIndex);
                        long size = cursor5.getLong(sizeIndex);
                        boolean checked = cursor5.getInt(checkedIndex) != 0;
                        long millis = cursor5.getLong(millisIndex);
                        boolean selected = cursor5.getInt(selectedIndex) != 0;
                        arrayList4.add(new DuplicateDBModel(id, hash, path, size, checked, millis, selected));
                    }
                    return arrayList4;
                } finally {
                    cursor5.close();
                    this.query.release();
                }
            }
        }
    }

    // The count query keeps its statement until this task is collected.
    @Override
    public final void finalize() throws Throwable {
        // For kind 3 this releases the query that call left open. Every other kind already
        // released it in call, so they only run the superclass finalizer.
        switch (this.kind) {
            case 3:
                this.query.release();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
