/*
 * Deletes rows from image_groupss in one transaction and returns Unit. Kind 0 matches the path
 * column against the given list, and any other kind matches the hash column. The SQL gets one
 * placeholder per list element. It is compiled on the DAO's database, and each element is bound in
 * list order before the statement runs inside begin, success and end. A thrown exception skips the
 * success mark, so nothing is deleted.
 */
package app.duplicates;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.StringUtil;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase_Impl;
import kotlin.Unit;

public final class DeleteByPathsTask implements Callable {
    public final int kind;
    public final ImageGroupDao dao;
    /**
     * The values to match. They are cast to List<String> during binding, so every non-null element
     * must be a String.
     */
    public final List paths;

    public DeleteByPathsTask(ImageGroupDao imageGroupDao, List list, int kind) {
        this.kind = kind;
        this.dao = imageGroupDao;
        this.paths = list;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                StringBuilder builder = new StringBuilder("DELETE FROM image_groupss WHERE path IN (");
                List list = this.paths;
                // appendPlaceholders writes one "?" per element, separated by commas. For a list
                // of three the SQL becomes "... WHERE path IN (?,?,?)".
                StringUtil.appendPlaceholders(builder, list.size());
                builder.append(")");
                SupportSQLiteStatement statement = ((AppDatabase_Impl) this.dao.db).compileStatement(builder.toString());
                // SQLite bind indexes start at 1, so the element at list position i binds to index
                // i+1.
                int index = 1;
                for (String value : (List<String>) list) {
                    if (value == null) {
                        // A null element is bound as SQL NULL rather than passed to bindString.
                        statement.bindNull(index);
                    } else {
                        statement.bindString(index, value);
                    }
                    index++;
                }
                ImageGroupDao imageGroupDao = this.dao;
                RoomDatabase database = (AppDatabase_Impl) imageGroupDao.db;
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Marks the delete for commit. Without this, endTransaction rolls it back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            default:
                // Same flow as kind 0, but it matches the hash column. For hashes ["a","b"] the
                // SQL is "DELETE FROM image_groupss WHERE hash IN (?,?)".
                StringBuilder builder2 = new StringBuilder("DELETE FROM image_groupss WHERE hash IN (");
                List list2 = this.paths;
                StringUtil.appendPlaceholders(builder2, list2.size());
                builder2.append(")");
                SupportSQLiteStatement statement2 = ((AppDatabase_Impl) this.dao.db).compileStatement(builder2.toString());
                int index2 = 1;
                for (String value2 : (List<String>) list2) {
                    if (value2 == null) {
                        statement2.bindNull(index2);
                    } else {
                        statement2.bindString(index2, value2);
                    }
                    index2++;
                }
                ImageGroupDao imageGroupDao2 = this.dao;
                RoomDatabase database2 = (AppDatabase_Impl) imageGroupDao2.db;
                database2.beginTransaction();
                try {
                    statement2.executeUpdateDelete();
                    database2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database2.endTransaction();
                }
        }
    }
}
