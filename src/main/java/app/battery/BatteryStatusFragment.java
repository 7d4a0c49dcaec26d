package app.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ads.BatteryReceiver;
import app.binding.BatteryStatusBinding;

/**
 * The battery info screen that the battery dashboard opens from its info icon (also named
 * fragments.BtInfoFragmet): level, status, health, temperature, voltage, technology, current and
 * capacity, kept up to date by BatteryReceiver kind 3 while the screen shows. Back, from its own
 * button or the dashboard's back key, closes it.
 */
public final class BatteryStatusFragment extends Fragment {
    /** The binding, null while the fragment has no view. */
    @Nullable
    public BatteryStatusBinding mBinding;
    /** The hosting screen and the application context, set while the view exists. */
    @Nullable
    public Activity batteryActivity;
    @Nullable
    public Context appContext;
    /** The "plugged" extra of the last battery broadcast (BatteryReceiver). */
    public int retryCount;
    /** Whether a shown result also asks for a rating. */
    public boolean showRating;
    @Nullable
    private BatteryReceiver batteryReceiver;

    public BatteryStatusBinding getBinding() {
        return mBinding;
    }

    /** The binding as UiUpdateLambda kind 3 reads it: getBindingHolder().binding. */
    public BindingHolder getBindingHolder() {
        return new BindingHolder(mBinding);
    }

    /** Holds the screen's current view binding. */
    public static final class BindingHolder {
        public final Object binding;

        BindingHolder(Object binding) {
            this.binding = binding;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = BatteryStatusBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        batteryActivity = requireActivity();
        appContext = requireContext().getApplicationContext();
        mBinding.backButton.setOnClickListener(v -> showExitAdIfReady());
        // ACTION_BATTERY_CHANGED is sticky, so the screen is filled at once.
        batteryReceiver = new BatteryReceiver(this, 3);
        requireActivity().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onDestroyView() {
        if (batteryReceiver != null) {
            requireActivity().unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        mBinding = null;
        batteryActivity = null;
        super.onDestroyView();
    }

    /** Leaves the info screen back to the dashboard. */
    public void showExitAdIfReady() {
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }

    /** The label of a BatteryManager status value. */
    public static String statusName(BatteryStatusFragment fragment, int status) {
        switch (status) {
            case 2:
                return "Charging";
            case 3:
                return "Discharging";
            case 4:
                return "Not Charging";
            case 5:
                return "Full";
            default:
                return "Unknown";
        }
    }
}
