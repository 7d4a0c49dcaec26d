/*
 * Handles a pick from the battery screen's popup list. The position i picks the label from the
 * activity's typeKey list and becomes both the activity's index and the adapter's selected
 * position; then the popup closes.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import app.adapters.BatteryUsageAdapter;
import app.binding.DashboardBinding;
import androidx.appcompat.widget.ListPopupWindow;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity;

public final class BatteryItemClickListener implements AdapterView.OnItemClickListener {
    public final BatteryManagementActivity activity;
    public final ListPopupWindow dialog;

    public BatteryItemClickListener(BatteryManagementActivity batteryManagementActivity, ListPopupWindow popupDialog) {
        this.activity = batteryManagementActivity;
        this.dialog = popupDialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int i2 = BatteryManagementActivity.DEFAULT_VALUE;
        BatteryManagementActivity batteryManagementActivity = this.activity;
        DashboardBinding binding = batteryManagementActivity.getBinding();
        // Position i indexes typeKey directly, so the popup rows must be in typeKey order. For
        // example, picking the third row (i = 2) shows typeKey.get(2).
        CharSequence charSequence = (CharSequence) batteryManagementActivity.typeKey.get(i);
        binding.subtitleText.setText(charSequence);
        batteryManagementActivity.index = i;
        BatteryUsageAdapter batteryUsageAdapter = batteryManagementActivity.adapter;
        // With no adapter yet, only the subtitle and index change, and the popup still closes.
        if (batteryUsageAdapter != null) {
            batteryUsageAdapter.selectedPosition = i;
            batteryUsageAdapter.notifyDataSetChanged();
        }
        this.dialog.dismiss();
    }
}
