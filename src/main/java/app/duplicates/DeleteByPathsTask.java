package app.duplicates;

import java.util.List;
import java.util.concurrent.Callable;

import T2.h_2;
import a.a_2;
import f2.p_2;
import l2.i_2;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase_Impl;
import s8.z_2;

/**
 * Kind 0 deletes rows whose path is in the list; any other kind matches on hash, even though the
 * field is named paths.
 */
public final class DeleteByPathsTask implements Callable {
    public final int kind;
    public final ImageGroupDao dao;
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
                StringBuilder builder = h_2.k("DELETE FROM image_groupss WHERE path IN (");
                List list = this.paths;
                // The count passed here must equal the number of values bound below, one per list
                // element.
                a_2.i(list.size(), builder);
                builder.append(")");
                // This statement comes from host.d rather than a shared holder, so there is no
                // release step.
                i_2 statement = ((AppDatabase_Impl) this.dao.host).d(builder.toString());
                // Binding starts at index 1 and follows list order. For example, three entries
                // take indices 1, 2 and 3.
                int index = 1;
                for (String value : (List<String>) list) {
                    if (value == null) {
                        statement.s(index);
                    } else {
                        statement.m(index, value);
                    }
                    index++;
                }
                ImageGroupDao imageGroupDao = this.dao;
                p_2 database = (AppDatabase_Impl) imageGroupDao.host;
                database.c();
                try {
                    statement.b();
                    database.p();
                    return z_2.a;
                } finally {
                    // k() runs in finally, so it runs even if b() throws. p() is reached only if
                    // b() returns normally.
                    database.k();
                }
            default:
                StringBuilder builder2 = h_2.k("DELETE FROM image_groupss WHERE hash IN (");
                List list2 = this.paths;
                a_2.i(list2.size(), builder2);
                builder2.append(")");
                i_2 statement2 = ((AppDatabase_Impl) this.dao.host).d(builder2.toString());
                int index2 = 1;
                for (String value2 : (List<String>) list2) {
                    if (value2 == null) {
                        statement2.s(index2);
                    } else {
                        statement2.m(index2, value2);
                    }
                    index2++;
                }
                ImageGroupDao imageGroupDao2 = this.dao;
                p_2 database2 = (AppDatabase_Impl) imageGroupDao2.host;
                database2.c();
                try {
                    statement2.b();
                    database2.p();
                    return z_2.a;
                } finally {
                    database2.k();
                }
        }
    }
}
