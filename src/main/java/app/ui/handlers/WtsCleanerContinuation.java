/*
 * Continuation state for the cleaner activity's suspending animateProgress. It stores the resume
 * result and a state label, and on resume it re-enters animateProgress with itself so that call
 * can go on from where it paused.
 */
package app.ui.handlers;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity;
import continuations.ContinuationImpl;

public final class WtsCleanerContinuation extends ContinuationImpl {
    public final WtsAppCleanerActivity activity;
    public WtsAppCleanerActivity scanActivity;
    public Object result;
    public int state;
    public int xPos;
    public int yPos;

    public WtsCleanerContinuation(WtsAppCleanerActivity wtsAppCleanerActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = wtsAppCleanerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the continuation as resumed
        this.state |= 0x80000000;
        return this.activity.animateProgress(0, 0, this);
    }
}
