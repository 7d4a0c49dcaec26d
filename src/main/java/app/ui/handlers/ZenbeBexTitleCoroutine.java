/*
 * invoke makes a fresh instance through create and returns what invokeSuspend returns. That is
 * Unit when the static adListener in AppUtilsKt is set, or null when it is not, in which case only
 * the texts change.
 */
package app.ui.handlers;

import android.widget.TextView;

import app.helpers.AppUtilsKt;
import functions.TwoArgFunction;
import kotlinx.coroutines.CoroutineScope;
import core.Constants;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import continuations.SuspendLambda;
import results.ResultUtils;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity;

/**
 * Sets the header and toolbar texts, then reports the scanned junk total to the shared ad listener
 * under the tag "ZenbeBex".
 */
public final class ZenbeBexTitleCoroutine extends SuspendLambda implements TwoArgFunction {
    public final ZenbeBexActivity activity;
    public final String subtitle;
    public final String title;

    public ZenbeBexTitleCoroutine(ZenbeBexActivity zenbeBexActivity, String str, String str2, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = zenbeBexActivity;
        this.title = str;
        this.subtitle = str2;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ZenbeBexTitleCoroutine(this.activity, this.title, this.subtitle, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ZenbeBexTitleCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Constants.UNIT);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        ZenbeBexActivity zenbeBexActivity = this.activity;
        TextView textView = zenbeBexActivity.getBinding().titleText;
        // Title and subtitle each go to two views, header and toolbar, so both show the same
        // strings.
        String str = this.title;
        textView.setText(str);
        zenbeBexActivity.getBinding().toolbarTitle.setText(str);
        TextView textView2 = zenbeBexActivity.getBinding().subtitleText;
        String str2 = this.subtitle;
        textView2.setText(str2);
        zenbeBexActivity.getBinding().toolbarSubtitle.setText(str2);
        // The total is read from the activity at the moment this runs, so it reflects whatever the
        // scan has summed by then.
        ActivityActionHandler activityActionHandler = AppUtilsKt.adListener;
        // adListener is static and shared across screens. When it is null the total is not
        // reported, and the result is null instead of Unit.
        if (activityActionHandler != null) {
            // totalSize is boxed as a Long because the listener takes plain objects.
            activityActionHandler.invoke(new Long(zenbeBexActivity.getTotalSize()), "ZenbeBex");
            return Constants.UNIT;
        }
        return null;
    }
}
