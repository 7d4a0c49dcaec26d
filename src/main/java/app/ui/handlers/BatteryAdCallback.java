/*
 * Callback the battery screen hands to ad code, with mode choosing between two bodies. Both log a
 * tag, may show the rating dialog on activity, and play the empty-state animation of
 * secondActivity. Mode 0 also clears the processing interstitial state and increments the static
 * counter in AppUtilsKt.
 */
package app.ui.handlers;

import com.hm.admanagerx.AdConfigManager;

import ads2.NativeAdManager;
import app.helpers.AppUtilsKt;
import functions.VoidCallback;
import utils.AdUtils;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication;
import core.Constants;

public final class BatteryAdCallback implements VoidCallback {
    public final BatteryManagementActivity activity;
    public final BatteryManagementActivity secondActivity;
    public final int mode;

    public BatteryAdCallback(BatteryManagementActivity activity, BatteryManagementActivity secondActivity, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.secondActivity = secondActivity;
    }

    @Override
    public final Object invoke() {
        Constants constant = Constants.UNIT;
        BatteryManagementActivity secondActivity = this.secondActivity;
        BatteryManagementActivity activity = this.activity;
        // Mode 0 is the ad-closed path, logged as onAdCLose. Every other value takes the default,
        // logged as funBlock, which leaves ad state and the counter untouched.
        switch (this.mode) {
            case 0:
                int i = BatteryManagementActivity.DEFAULT_VALUE;
                AdUtils.log("onAdCLose", "-->");
                AppUtilsKt.showRatingDialogIfNeeded(activity);
                secondActivity.getBinding().emptyState.animation.playAnimation();
                MainApplication application = NativeAdManager.application;
                NativeAdManager.clearAdState(AdConfigManager.PROCESSING_INTER_AD);
                // counter is a static field, so this increment is seen by every screen that reads
                // AppUtilsKt.counter.
                AppUtilsKt.counter++;
                return constant;
            default:
                int i2 = BatteryManagementActivity.DEFAULT_VALUE;
                AdUtils.log("funBlock", "-->");
                AppUtilsKt.showRatingDialogIfNeeded(activity);
                secondActivity.getBinding().emptyState.animation.playAnimation();
                return constant;
        }
    }
}
