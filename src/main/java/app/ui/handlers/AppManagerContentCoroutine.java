/*
 * Switches the app manager screen from its loading dialog to the content list. invoke makes a
 * fresh copy bound to the same activity through create and runs its body once with Unit. The body
 * dismisses a showing dialog, shows the list and the bottom bar, starts the progress animation and
 * the loading view, and hides the empty view. It has no suspension point, so invoke always returns
 * Unit.
 */
package app.ui.handlers;

import android.view.View;
import android.app.Dialog;

import functions.TwoArgFunction;
import kotlinx.coroutines.CoroutineScope;
import core.Constants;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import continuations.SuspendLambda;
import results.ResultUtils;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity;

public final class AppManagerContentCoroutine extends SuspendLambda implements TwoArgFunction {
    public final AppManagerActivity activity;

    public AppManagerContentCoroutine(AppManagerActivity appManagerActivity, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = appManagerActivity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new AppManagerContentCoroutine(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AppManagerContentCoroutine appManagerContentCoroutine = (AppManagerContentCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Constants constant = Constants.UNIT;
        appManagerContentCoroutine.invokeSuspend(constant);
        return constant;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, so the view changes below
        // run only on success.
        ResultUtils.throwOnFailure(obj);
        AppManagerActivity appManagerActivity = this.activity;
        Dialog dialog = appManagerActivity.dialog;
        // Only a dialog that exists and is showing is dismissed; a null field or a hidden dialog
        // is skipped and the view changes still run.
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = appManagerActivity.dialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        appManagerActivity.getBinding().contentLayout.listView.setVisibility(View.VISIBLE);
        appManagerActivity.getBinding().bottomBar.setVisibility(View.VISIBLE);
        appManagerActivity.getBinding().progressAnimation.playAnimation();
        appManagerActivity.getBinding().loadingView.setVisibility(View.VISIBLE);
        appManagerActivity.getBinding().contentLayout.emptyView.setVisibility(View.GONE);
        return Constants.UNIT;
    }
}
