/*
 * Continuation for DuplicateScanner.saveAndGroup in the Kotlin coroutine convention. It holds the
 * database, iterator, item list and context across suspension points, plus the resume label and
 * the last delivered result.
 */
package app.duplicates;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase;

public final class RemoveGroupsContinuation extends z8.c_2 {
    public AppDatabase database;
    public Iterator iterator;
    public ArrayList items;
    public Context context;
    public int label;
    public final DuplicateScanner owner;
    public Object result;

    public RemoveGroupsContinuation(DuplicateScanner duplicateScanner, z8.c_2 completion) {
        super(completion);
        this.owner = duplicateScanner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label tells saveAndGroup that this call resumes the saved state instead
        // of beginning a new run.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveAndGroup(null, null, null, null, this);
    }
}
