package app.duplicates;

import java.util.concurrent.Callable;

import H2.b_2;
import H2.h_2;
import I5.e_2;
import f2.p_2;
import l2.i_2;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase_Impl;
import s8.z_2;

/**
 * The expected type of value depends on kind: a DuplicateHashModel for 0, otherwise a String or
 * null. A mismatch throws ClassCastException.
 */
public final class DeleteItemTask implements Callable {
    public final int kind;
    public final ImageGroupDao dao;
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
                p_2 database = (AppDatabase_Impl) imageGroupDao.host;
                database.c();
                try {
                    ((b_2) imageGroupDao.prefsName).m((DuplicateHashModel) this.value);
                    database.p();
                    return z_2.a;
                } finally {
                    database.k();
                }
            default:
                ImageGroupDao imageGroupDao2 = this.dao;
                e_2 sharedStatement = (h_2) imageGroupDao2.keyHolder;
                p_2 database2 = (AppDatabase_Impl) imageGroupDao2.host;
                i_2 statementAcquire = sharedStatement.a();
                Object obj = this.value;
                // Parameter 1 is bound before execution. Null and non-null values go through
                // different bind calls, so a null value never reaches m().
                if (((String) obj) == null) {
                    statementAcquire.s(1);
                } else {
                    statementAcquire.m(1, (String) obj);
                }
                // The outer finally returns the statement to sharedStatement even if b() or the
                // inner k() throws.
                try {
                    database2.c();
                    try {
                        statementAcquire.b();
                        database2.p();
                        return z_2.a;
                    } finally {
                        database2.k();
                    }
                } finally {
                    sharedStatement.i(statementAcquire);
                }
        }
    }
}
