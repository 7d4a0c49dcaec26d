/*
 * Coroutine body that shows a loaded list of battery-usage items in BatteryManagementActivity. It
 * hides the loading and empty views, shows the list layouts, sets the subtitle from typeKey at the
 * activity's current index, and hands the items to the adapter. An existing adapter is updated in
 * place; otherwise a new one is built against hostActivity and attached to the recycler view. It
 * never suspends, so invoke builds a fresh instance through create and runs it to completion.
 */
package app.ui.handlers;

import android.view.View;
import java.util.ArrayList;

import app.adapters.BatteryUsageAdapter;
import coroutines.Continuation2;
import coroutines.CoroutineScope;
import functions.TwoArgFunction;
import intrinsics.CoroutineSingletons;
import continuations.SuspendLambda;
import lang.Constants;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity;
import results.ResultUtils;

public final class UpdateBatteryListContinuation extends SuspendLambda implements TwoArgFunction {
    public final BatteryManagementActivity activity;
    public final ArrayList items;

    public UpdateBatteryListContinuation(BatteryManagementActivity batteryManagementActivity, ArrayList items, Continuation2 continuation2) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation2);
        this.activity = batteryManagementActivity;
        this.items = items;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Copies activity and items into a new instance bound to the given continuation; the scope
        // argument is not kept.
        return new UpdateBatteryListContinuation(this.activity, this.items, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateBatteryListContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Constants.UNIT);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value carries a failure, before any view is touched.
        ResultUtils.throwOnFailure(obj);
        this.activity.getBinding().loadingBar.setVisibility(View.GONE);
        this.activity.getBinding().emptyLayout.setVisibility(View.GONE);
        this.activity.getBinding().topLayout.setVisibility(View.VISIBLE);
        this.activity.getBinding().bottomLayout.setVisibility(View.VISIBLE);
        this.activity.getBinding().subtitleText.setText((CharSequence) this.activity.typeKey.get(this.activity.index));
        BatteryUsageAdapter batteryUsageAdapter = this.activity.adapter;
        ArrayList arrayList = this.items;
        if (batteryUsageAdapter != null) {
            batteryUsageAdapter.appStats = arrayList;
            batteryUsageAdapter.notifyDataSetChanged();
            // The selection follows activity.index, as it does for a new adapter.
            batteryUsageAdapter.selectedPosition = this.activity.index;
            batteryUsageAdapter.notifyDataSetChanged();
        } else {
            BatteryManagementActivity batteryManagementActivity = this.activity.hostActivity;
            // When hostActivity is null the adapter stays null and the recycler view is given no
            // adapter.
            BatteryUsageAdapter batteryUsageAdapter2 = null;
            if (batteryManagementActivity != null) {
                BatteryUsageAdapter batteryUsageAdapter3 = new BatteryUsageAdapter(0);
                batteryUsageAdapter3.context = batteryManagementActivity;
                batteryUsageAdapter3.appStats = arrayList;
                batteryUsageAdapter3.selectedPosition = this.activity.index;
                batteryUsageAdapter2 = batteryUsageAdapter3;
            }
            this.activity.adapter = batteryUsageAdapter2;
            this.activity.getBinding().recyclerView.setAdapter(this.activity.adapter);
        }
        return Constants.UNIT;
    }
}
