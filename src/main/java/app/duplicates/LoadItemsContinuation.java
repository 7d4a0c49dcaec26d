/*
 * Continuation for DuplicateScanner.scanAll in the Kotlin coroutine convention. It keeps the
 * database, item list and context across suspension points, together with the resume label and the
 * last delivered result.
 */
package app.duplicates;

import android.content.Context;

import java.util.ArrayList;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase;

public final class LoadItemsContinuation extends z8.c_2 {
    public AppDatabase database;
    public ArrayList items;
    public Context context;
    public int label;
    public final DuplicateScanner owner;
    public Object result;

    public LoadItemsContinuation(DuplicateScanner duplicateScanner, z8.c_2 completion) {
        super(completion);
        this.owner = duplicateScanner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label flags this call as a resume of the saved state rather than a fresh
        // start of scanAll.
        this.label |= Integer.MIN_VALUE;
        return DuplicateScanner.scanAll(this.owner, null, this);
    }
}
