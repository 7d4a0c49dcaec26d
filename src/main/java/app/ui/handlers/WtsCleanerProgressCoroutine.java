/*
 * Records progress of a paged scan on the cleaner screen and fires the scan callback once enough
 * pages are counted. It is built with an index and a count, and both invoke forms run the body
 * with Unit. The body counts a page only when index differs from the activity's lastPosition and
 * stores count in pendingAction. It calls adCallback with true once selectedPosition reaches
 * count.
 */
package app.ui.handlers;

import functions.TwoArgFunction;
import scopes.CoroutineScope;
import core.Constants;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import continuations.SuspendLambda;
import results.ResultUtils;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity;

public final class WtsCleanerProgressCoroutine extends SuspendLambda implements TwoArgFunction {
    public final WtsAppCleanerActivity activity;
    public final int count;
    public final int index;

    public WtsCleanerProgressCoroutine(WtsAppCleanerActivity wtsAppCleanerActivity, int i, int i2, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = wtsAppCleanerActivity;
        this.index = i;
        this.count = i2;
    }

    /** The form WtsPageCallback runs on the main dispatcher: no continuation, run at once. */
    public WtsCleanerProgressCoroutine(WtsAppCleanerActivity wtsAppCleanerActivity, int i, int i2) {
        this(wtsAppCleanerActivity, i, i2, null);
    }

    public final Object invoke() {
        return invokeSuspend(Constants.UNIT);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new WtsCleanerProgressCoroutine(this.activity, this.index, this.count, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WtsCleanerProgressCoroutine wtsCleanerProgressCoroutine = (WtsCleanerProgressCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Constants constant = Constants.UNIT;
        wtsCleanerProgressCoroutine.invokeSuspend(constant);
        return constant;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        WtsAppCleanerActivity wtsAppCleanerActivity = this.activity;
        int i = wtsAppCleanerActivity.lastPosition;
        int i2 = this.index;
        // Repeated reports of the same index are ignored. Only the last index is remembered,
        // though, so an index that comes back after a different one counts again.
        if (i != i2) {
            // Example: with count 3 and selectedPosition 0, three reports with new indexes raise
            // it to 1, 2, 3, and the third calls adCallback. A fourth new index (4) calls it
            // again, since the test is >=.
            int i3 = ++wtsAppCleanerActivity.selectedPosition;
            wtsAppCleanerActivity.lastPosition = i2;
            int i4 = this.count;
            wtsAppCleanerActivity.pendingAction = i4;
            if (i3 >= i4) {
                WtsScanCallback wtsScanCallback = wtsAppCleanerActivity.adCallback;
                if (wtsScanCallback != null) {
                    wtsScanCallback.invoke(Boolean.TRUE);
                }
            }
        }
        return Constants.UNIT;
    }
}
