/*
 * Click handler for SplashScreenActivity: type 0 opens the privacy policy and records isOutside.
 * Any other type accepts the terms and starts the splash animation, but only when
 * shouldAllowShortAction allows it.
 */
package app.ui.handlers;

import android.view.View;

import app.helpers.AppUtilsKt;
import prefs.PrefsManager;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.SplashScreenActivity;

public final class SplashScreenClickListener implements View.OnClickListener {
   // Selects which of the merged click handlers runs.
   public final int type;
   public final SplashScreenActivity activity;

   public SplashScreenClickListener(SplashScreenActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SplashScreenActivity activity = this.activity;
      switch (this.type) {
         case 0: {
            int flag = SplashScreenActivity.DEFAULT_FLAG;
            AppUtilsKt.openPrivacyPolicy(activity);
            PrefsManager prefs = PrefsManager.instance;
            // Creates the shared PrefsManager on first use, the same way
            // PermissionsRequestClickListener does.
            if (prefs == null) {
               prefs = new PrefsManager(activity);
               PrefsManager.instance = prefs;
            }
            prefs.putBoolean("isOutside", true);
            return;
         }
         default: {
            int flag = SplashScreenActivity.DEFAULT_FLAG;
            // When this returns false, the click does nothing at all: no flag, no log, no
            // animation.
            if (AppUtilsKt.shouldAllowShortAction()) {
               PrefsManager activityPrefs = activity.prefs;
               if (activityPrefs != null) {
                  activityPrefs.putBoolean("ISAGREETOTERMSANDCONDIONSS", true);
               }

               // isAgreedToTerms is set even when activity.prefs is null and the stored flag was
               // skipped.
               activity.isAgreedToTerms = true;
               PrefsManager prefs = PrefsManager.instance;
               if (prefs == null) {
                  prefs = new PrefsManager(activity);
                  PrefsManager.instance = prefs;
               }
               prefs.putInt("ratingorder", 1);
               AppUtilsKt.logEvent(activity, "first_splash_actvity_started", "");
               // The animation starts last, after ratingorder and the log event are recorded.
               activity.callAnimation();
            }
            return;
         }
      }
   }
}
