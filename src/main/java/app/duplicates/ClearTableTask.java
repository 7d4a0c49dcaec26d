package app.duplicates;

import java.util.concurrent.Callable;

import H2.h_2;
import I5.e_2;
import f2.p_2;
import l2.i_2;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase_Impl;
import s8.z_2;

/**
 * Runs one shared statement with no parameters, chosen by kind: 0 uses masterKeyName, 1 uses
 * masterKey, and anything else uses keysetHolder. Apart from that field, the three branches are
 * identical.
 */
public final class ClearTableTask implements Callable {
    public final int kind;
    public final ImageGroupDao dao;

    public ClearTableTask(ImageGroupDao imageGroupDao, int kind) {
        this.kind = kind;
        this.dao = imageGroupDao;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ImageGroupDao imageGroupDao = this.dao;
                e_2 sharedStatement = (h_2) imageGroupDao.masterKeyName;
                p_2 database = (AppDatabase_Impl) imageGroupDao.host;
                i_2 statementAcquire = sharedStatement.a();
                // The statement is acquired before the inner block and released in the outermost
                // finally. It therefore goes back to sharedStatement after k() has run, even when
                // execution throws.
                try {
                    database.c();
                    try {
                        statementAcquire.b();
                        database.p();
                        return z_2.a;
                    } finally {
                        database.k();
                    }
                } finally {
                    sharedStatement.i(statementAcquire);
                }
            case 1:
                ImageGroupDao imageGroupDao2 = this.dao;
                e_2 sharedStatement2 = (h_2) imageGroupDao2.masterKey;
                p_2 database2 = (AppDatabase_Impl) imageGroupDao2.host;
                i_2 statementAcquire2 = sharedStatement2.a();
                try {
                    database2.c();
                    try {
                        statementAcquire2.b();
                        database2.p();
                        return z_2.a;
                    } finally {
                        database2.k();
                    }
                } finally {
                    sharedStatement2.i(statementAcquire2);
                }
            default:
                ImageGroupDao imageGroupDao3 = this.dao;
                e_2 sharedStatement3 = (h_2) imageGroupDao3.keysetHolder;
                p_2 database3 = (AppDatabase_Impl) imageGroupDao3.host;
                i_2 statementAcquire3 = sharedStatement3.a();
                try {
                    database3.c();
                    try {
                        statementAcquire3.b();
                        database3.p();
                        return z_2.a;
                    } finally {
                        database3.k();
                    }
                } finally {
                    sharedStatement3.i(statementAcquire3);
                }
        }
    }
}
