/*
 * Continuation state for the static suspending ZenbeBexActivity.scanJunk. It stores the resume
 * result and a label and has fields for an activity and a binding. On resume it re-enters scanJunk
 * with its owner and itself.
 */
package app.ui.handlers;

import app.binding.ScanScreenBinding;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity;
import continuations.ContinuationImpl;

public final class ZenbeBexContinuation extends ContinuationImpl {
    public ZenbeBexActivity activity;
    public final ZenbeBexActivity owner;
    public ScanScreenBinding binding;
    public Object result;
    public int label;

    public ZenbeBexContinuation(ZenbeBexActivity zenbeBexActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = zenbeBexActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the continuation as resumed
        this.label |= 0x80000000;
        return ZenbeBexActivity.scanJunk(this.owner, this);
    }
}
