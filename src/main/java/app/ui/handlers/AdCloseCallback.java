/*
 * Runs when an ad closes in DuplicateFilesActivity, with mode picking the path. Mode 0 logs, may
 * show the rating dialog, clears the processing-interstitial ad state and increments the shared
 * AppUtilsKt counter. Any other mode only logs and may show the rating dialog.
 */
package app.ui.handlers;

import com.hm.admanagerx.AdConfigManager;

import ads2.NativeAdManager;
import app.helpers.AppUtilsKt;
import functions.VoidCallback;
import lang.Constants;
import utils.AdUtils;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication;

public final class AdCloseCallback implements VoidCallback {
    public final int mode;
    public final DuplicateFilesActivity activity;

    public AdCloseCallback(DuplicateFilesActivity duplicateFilesActivity, int mode) {
        this.mode = mode;
        this.activity = duplicateFilesActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                AdUtils.log("onAdCLose", "-->");
                AppUtilsKt.showRatingDialogIfNeeded(this.activity);
                MainApplication application = NativeAdManager.application;
                NativeAdManager.clearAdState(AdConfigManager.PROCESSING_INTER_AD);
                // The counter is a static field, so each mode-0 close adds one for every user of
                // AppUtilsKt.counter.
                AppUtilsKt.counter++;
                return Constants.UNIT;
            default:
                AdUtils.log("funBlock", "-->");
                AppUtilsKt.showRatingDialogIfNeeded(this.activity);
                return Constants.UNIT;
        }
    }
}
