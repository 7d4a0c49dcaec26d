/*
 * Runs one of three no-argument callbacks on an activity, chosen by type: case 0 handles an ad
 * close, case 1 only offers the rating prompt, and any other type reports the activity as fully
 * drawn.
 */
package app.ui.handlers;

import androidx.activity.ComponentActivity;

import com.hm.admanagerx.AdConfigManager;

import ads2.NativeAdManager;
import utils.AdUtils;
import app.helpers.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication;

public final class AdCloseCallback2 implements Function0 {
   // Selects which of the merged callbacks runs.
   public final int type;
   public final ComponentActivity activity;

   public AdCloseCallback2(ComponentActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      ComponentActivity activity = this.activity;
      // Cases 0 and 1 both cast activity to AppManagerActivity, so they throw ClassCastException
      // for any other ComponentActivity; only the default branch works with any activity.
      switch (this.type) {
         case 0: {
            int code = AppManagerActivity.DEFAULT_CODE;
            AdUtils.log("onAdCLose", "-->");
            AppUtilsKt.showRatingDialogIfNeeded((AppManagerActivity) activity);
            MainApplication application = NativeAdManager.application;
            // After the rating prompt, clears the PROCESSING_INTER_AD state and bumps the shared
            // counter; case 1 skips both steps.
            NativeAdManager.clearAdState(AdConfigManager.PROCESSING_INTER_AD);
            AppUtilsKt.counter++;
            return unit;
         }
         case 1: {
            int code = AppManagerActivity.DEFAULT_CODE;
            AdUtils.log("funBlock", "-->");
            AppUtilsKt.showRatingDialogIfNeeded((AppManagerActivity) activity);
            return unit;
         }
         default:
            activity.reportFullyDrawn();
            // Returns null here, unlike the Unit returned by cases 0 and 1.
            return null;
      }
   }
}
