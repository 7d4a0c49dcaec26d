/*
 * Runs one single-value write on the DAO's database inside a transaction and returns Unit. Kind 0
 * inserts value, cast to HshesForDuplicateModel, through the prefsName insertion adapter. Any
 * other kind binds value as a String to the first parameter of the keyHolder shared statement and
 * executes it as an update/delete. In every case an exception skips the success mark, so
 * endTransaction rolls the write back.
 */
package app.duplicates;

import java.util.concurrent.Callable;

import H2.b_2;
import H2.h_2;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase_Impl;
import kotlin.Unit;

public final class DeleteItemTask implements Callable {
    public final int kind;
    public final ImageGroupDao dao;
    /**
     * Its expected type depends on kind: an HshesForDuplicateModel for kind 0, otherwise a String
     * or null.
     */
    public final Object value;

    public DeleteItemTask(ImageGroupDao imageGroupDao, Object obj, int kind) {
        this.kind = kind;
        this.dao = imageGroupDao;
        this.value = obj;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ImageGroupDao imageGroupDao = this.dao;
                RoomDatabase database = (AppDatabase_Impl) imageGroupDao.db;
                database.beginTransaction();
                try {
                    ((b_2) imageGroupDao.prefsName).insert((HshesForDuplicateModel) this.value);
                    // Marks the insert for commit. Without it, endTransaction rolls the insert
                    // back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            default:
                ImageGroupDao imageGroupDao2 = this.dao;
                SharedSQLiteStatement sharedStatement = (h_2) imageGroupDao2.keyHolder;
                RoomDatabase database2 = (AppDatabase_Impl) imageGroupDao2.db;
                SupportSQLiteStatement statementAcquire = sharedStatement.acquire();
                // For this branch value must be a String or null. Any other type fails at the cast
                // with ClassCastException.
                Object obj = this.value;
                if (((String) obj) == null) {
                    // A null value is bound as SQL NULL to parameter 1 instead of going through
                    // bindString.
                    statementAcquire.bindNull(1);
                } else {
                    statementAcquire.bindString(1, (String) obj);
                }
                try {
                    database2.beginTransaction();
                    try {
                        statementAcquire.executeUpdateDelete();
                        database2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    // Hands the statement back to the shared slot after the transaction has ended,
                    // whether it committed or rolled back.
                    sharedStatement.release(statementAcquire);
                }
        }
    }
}
