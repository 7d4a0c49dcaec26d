/*
 * Shows a title and subtitle on the ZenbeBex screen and refreshes one adapter row with a junk
 * item. invoke makes a copy with create and returns what invokeSuspend returns: Unit after a row
 * update, or null when the activity has no adapter. Each text goes to both the header view and the
 * toolbar view, so the two stay in step.
 */
package app.ui.handlers;

import android.os.Build;
import android.widget.TextView;

import functions.TwoArgFunction;
import kotlinx.coroutines.CoroutineScope;
import app.zenbebex.ZenbeBexAdapter;
import junk.JunkItem;
import core.Constants;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import continuations.SuspendLambda;
import results.ResultUtils;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity;

public final class ZenbeBexPathUpdateCoroutine extends SuspendLambda implements TwoArgFunction {
    public final ZenbeBexActivity activity;
    public final JunkItem entry;
    public final String subtitle;
    public final String title;

    public ZenbeBexPathUpdateCoroutine(ZenbeBexActivity zenbeBexActivity, String str, String str2, JunkItem junkItem, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = zenbeBexActivity;
        this.title = str;
        this.subtitle = str2;
        this.entry = junkItem;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ZenbeBexPathUpdateCoroutine(this.activity, this.title, this.subtitle, this.entry, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike invoke in the other coroutines here, this one passes on the body's result, so a
        // caller sees null when no row was updated.
        return ((ZenbeBexPathUpdateCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Constants.UNIT);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        ZenbeBexActivity zenbeBexActivity = this.activity;
        TextView textView = zenbeBexActivity.getBinding().titleText;
        String str = this.title;
        textView.setText(str);
        zenbeBexActivity.getBinding().toolbarTitle.setText(str);
        TextView textView2 = zenbeBexActivity.getBinding().subtitleText;
        String str2 = this.subtitle;
        textView2.setText(str2);
        zenbeBexActivity.getBinding().toolbarSubtitle.setText(str2);
        // The row depends on API level: below 30 (Android 11) the item goes to row 1, and from 30
        // up to row 0. For example, on API 29 updateItem(1, entry) runs.
        int i = Build.VERSION.SDK_INT;
        JunkItem junkItem = this.entry;
        if (i < 30) {
            ZenbeBexAdapter zenbeBexAdapter = zenbeBexActivity.adapter;
            if (zenbeBexAdapter == null) {
                // A null adapter returns null rather than Unit, after the texts are already set.
                return null;
            }
            zenbeBexAdapter.updateItem(1, junkItem);
            return Constants.UNIT;
        }
        ZenbeBexAdapter zenbeBexAdapter2 = zenbeBexActivity.adapter;
        if (zenbeBexAdapter2 == null) {
            return null;
        }
        zenbeBexAdapter2.updateItem(0, junkItem);
        return Constants.UNIT;
    }
}
