/*
 * Callback the ZenbeBex screen hands to ad code. Mode 0, the ad-closed path, logs onAdCLose, may
 * show the rating dialog, clears the processing interstitial state and increments the static
 * counter in AppUtilsKt. Any other mode only logs funBlock and may show the rating dialog.
 */
package app.ui.handlers;

import com.hm.admanagerx.AdConfigManager;

import ads2.NativeAdManager;
import app.helpers.AppUtilsKt;
import functions.VoidCallback;
import utils.AdUtils;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication;
import core.Constants;

public final class ZenbeBexAdCallback implements VoidCallback {
    public final ZenbeBexActivity activity;
    public final int mode;

    public ZenbeBexAdCallback(ZenbeBexActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Constants unit = Constants.UNIT;
        ZenbeBexActivity activity = this.activity;
        // Only mode 0 touches ad state and the counter, so an ad close passed with another mode
        // leaves the interstitial state uncleared.
        switch (this.mode) {
            case 0:
                int i = ZenbeBexActivity.NO_ITEM;
                AdUtils.log("onAdCLose", "-->");
                AppUtilsKt.showRatingDialogIfNeeded(activity);
                MainApplication application = NativeAdManager.application;
                NativeAdManager.clearAdState(AdConfigManager.PROCESSING_INTER_AD);
                AppUtilsKt.counter++;
                return unit;
            default:
                int i2 = ZenbeBexActivity.NO_ITEM;
                AdUtils.log("funBlock", "-->");
                AppUtilsKt.showRatingDialogIfNeeded(activity);
                return unit;
        }
    }
}
