package app.duplicates;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import H2.b_2;
import f2.p_2;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase_Impl;
import s8.z_2;

/**
 * Writes the whole list through one dao member chosen by kind. Kind 0 uses keysetName, and any
 * other value uses prefsName.
 */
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
                p_2 database = (AppDatabase_Impl) imageGroupDao.host;
                database.c();
                try {
                    ((b_2) imageGroupDao.keysetName).l(this.list);
                    // p() is reached only if l() returns normally. k() runs in finally on every
                    // exit path, including a throw.
                    database.p();
                    return z_2.a;
                } finally {
                    database.k();
                }
            default:
                ImageGroupDao imageGroupDao2 = this.dao;
                p_2 database2 = (AppDatabase_Impl) imageGroupDao2.host;
                database2.c();
                try {
                    ((b_2) imageGroupDao2.prefsName).l(this.list);
                    database2.p();
                    return z_2.a;
                } finally {
                    database2.k();
                }
        }
    }
}
