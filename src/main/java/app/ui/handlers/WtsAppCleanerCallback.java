/*
 * Callbacks for WtsAppCleanerActivity chosen by type, with the same steps as AdCloseCallback2 but
 * the case numbers swapped: type 0 only offers the rating prompt, and any other type handles an ad
 * close.
 */
package app.ui.handlers;

import com.hm.admanagerx.AdConfigManager;

import ads2.NativeAdManager;
import utils.AdUtils;
import app.helpers.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity;

public final class WtsAppCleanerCallback implements Function0 {
   // Selects which of the merged callbacks runs.
   public final int type;
   public final WtsAppCleanerActivity activity;

   public WtsAppCleanerCallback(WtsAppCleanerActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      WtsAppCleanerActivity activity = this.activity;
      switch (this.type) {
         case 0: {
            int index = WtsAppCleanerActivity.INITIAL_INDEX;
            AdUtils.log("funBlock", "-->");
            AppUtilsKt.showRatingDialogIfNeeded(activity);
            return unit;
         }
         default: {
            int index = WtsAppCleanerActivity.INITIAL_INDEX;
            AdUtils.log("onAdCLose", "-->");
            // The rating prompt comes first; then the PROCESSING_INTER_AD state is cleared and the
            // shared counter incremented, the same counter AdCloseCallback2 bumps.
            AppUtilsKt.showRatingDialogIfNeeded(activity);
            MainApplication application = NativeAdManager.application;
            NativeAdManager.clearAdState(AdConfigManager.PROCESSING_INTER_AD);
            AppUtilsKt.counter++;
            // Both branches return Unit, unlike AdCloseCallback2, whose default returns null.
            return unit;
         }
      }
   }
}
