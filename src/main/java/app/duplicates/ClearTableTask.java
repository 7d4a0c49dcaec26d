/*
 * Runs one of three parameterless shared Room statements, chosen by kind, as an update/delete
 * inside a transaction and returns Unit. Each branch takes the statement from a DAO field, begins
 * a transaction on the DAO's database, executes it and marks success. Nested finally blocks then
 * end the transaction and release the statement. Both steps run even when execution throws, so a
 * failed run rolls back and still hands the statement back for reuse.
 */
package app.duplicates;

import java.util.concurrent.Callable;

import H2.h_2;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase_Impl;
import kotlin.Unit;

public final class ClearTableTask implements Callable {
    public final int kind;
    public final ImageGroupDao dao;

    public ClearTableTask(ImageGroupDao imageGroupDao, int kind) {
        this.kind = kind;
        this.dao = imageGroupDao;
    }

    @Override
    public final Object call() {
        // Kind 0 uses the masterKeyName statement and 1 uses masterKey. Any other value, negative
        // ones included, falls through to keysetHolder.
        switch (this.kind) {
            case 0:
                ImageGroupDao imageGroupDao = this.dao;
                SharedSQLiteStatement sharedStatement = (h_2) imageGroupDao.masterKeyName;
                RoomDatabase database = (AppDatabase_Impl) imageGroupDao.db;
                // The statement is acquired before the transaction begins, so the outer finally
                // can return it to the shared slot even if beginTransaction itself throws.
                SupportSQLiteStatement statementAcquire = sharedStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statementAcquire.executeUpdateDelete();
                        // Without this mark, endTransaction rolls back the change that was just
                        // executed.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // endTransaction commits only when setTransactionSuccessful ran. After an
                        // exception it rolls back instead.
                        database.endTransaction();
                    }
                } finally {
                    // Releasing frees the shared statement so the next acquire can reuse it
                    // instead of compiling a new one.
                    sharedStatement.release(statementAcquire);
                }
            case 1:
                ImageGroupDao imageGroupDao2 = this.dao;
                SharedSQLiteStatement sharedStatement2 = (h_2) imageGroupDao2.masterKey;
                RoomDatabase database2 = (AppDatabase_Impl) imageGroupDao2.db;
                SupportSQLiteStatement statementAcquire2 = sharedStatement2.acquire();
                try {
                    database2.beginTransaction();
                    try {
                        statementAcquire2.executeUpdateDelete();
                        database2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    sharedStatement2.release(statementAcquire2);
                }
            default:
                ImageGroupDao imageGroupDao3 = this.dao;
                SharedSQLiteStatement sharedStatement3 = (h_2) imageGroupDao3.keysetHolder;
                RoomDatabase database3 = (AppDatabase_Impl) imageGroupDao3.db;
                SupportSQLiteStatement statementAcquire3 = sharedStatement3.acquire();
                try {
                    database3.beginTransaction();
                    try {
                        statementAcquire3.executeUpdateDelete();
                        database3.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database3.endTransaction();
                    }
                } finally {
                    sharedStatement3.release(statementAcquire3);
                }
        }
    }
}
