/*
 * Inserts a whole list through one of two DAO insertion adapters in a single transaction and
 * returns Unit. Kind 0 uses keysetName and any other kind uses prefsName. Because the whole list
 * is inside one transaction, an exception partway through rolls back every row already written by
 * that call.
 */
package app.duplicates;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import H2.b_2;
import androidx.room.RoomDatabase;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase_Impl;
import kotlin.Unit;

public final class InsertItemsTask implements Callable {
    public final int kind;
    public final ImageGroupDao dao;
    public final ArrayList list;

    public InsertItemsTask(ImageGroupDao imageGroupDao, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.dao = imageGroupDao;
        this.list = arrayList;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ImageGroupDao imageGroupDao = this.dao;
                RoomDatabase database = (AppDatabase_Impl) imageGroupDao.db;
                // The insert runs between begin and the success mark, so either all elements are
                // stored or, on an exception, none are.
                database.beginTransaction();
                try {
                    ((b_2) imageGroupDao.keysetName).insert(this.list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            default:
                ImageGroupDao imageGroupDao2 = this.dao;
                RoomDatabase database2 = (AppDatabase_Impl) imageGroupDao2.db;
                // Same all-or-nothing rule as kind 0, but writes through the prefsName adapter.
                database2.beginTransaction();
                try {
                    ((b_2) imageGroupDao2.prefsName).insert(this.list);
                    database2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database2.endTransaction();
                }
        }
    }
}
