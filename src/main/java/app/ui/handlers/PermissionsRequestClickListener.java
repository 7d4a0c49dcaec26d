/*
 * Click handler for PermissionsRequestActivity. Types 0 and 1 open the privacy policy and record
 * isOutside. Any other type records the terms agreement, sets ratingorder to 1, logs the
 * first-splash event and then asks for permissions.
 */
package app.ui.handlers;

import android.view.View;

import app.helpers.AppUtilsKt;
import prefs.PrefsManager;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.PermissionsRequestActivity;

public final class PermissionsRequestClickListener implements View.OnClickListener {
   // Selects which of the merged click handlers runs.
   public final int type;
   public final PermissionsRequestActivity activity;

   public PermissionsRequestClickListener(PermissionsRequestActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      PermissionsRequestActivity activity = this.activity;
      switch (this.type) {
         case 0: {
            int flag = PermissionsRequestActivity.INITIAL_FLAG;
            AppUtilsKt.openPrivacyPolicy(activity);
            PrefsManager prefs = PrefsManager.instance;
            // Lazily creates the shared PrefsManager on first use and stores it in the static
            // instance for later callers.
            if (prefs == null) {
               prefs = new PrefsManager(activity);
               PrefsManager.instance = prefs;
            }
            prefs.putBoolean("isOutside", true);
            return;
         }
         case 1: {
            int flag = PermissionsRequestActivity.INITIAL_FLAG;
            AppUtilsKt.openPrivacyPolicy(activity);
            PrefsManager prefs = PrefsManager.instance;
            if (prefs == null) {
               prefs = new PrefsManager(activity);
               PrefsManager.instance = prefs;
            }
            prefs.putBoolean("isOutside", true);
            return;
         }
         default: {
            PrefsManager activityPrefs = activity.getPreferences();
            // The agreement flag goes to the activity's own PrefsManager and is skipped when that
            // is null; ratingorder always goes to the shared instance, created here if needed.
            if (activityPrefs != null) {
               activityPrefs.putBoolean("ISAGREETOTERMSANDCONDIONSS", true);
            }

            PrefsManager prefs = PrefsManager.instance;
            if (prefs == null) {
               prefs = new PrefsManager(activity);
               PrefsManager.instance = prefs;
            }
            prefs.putInt("ratingorder", 1);
            AppUtilsKt.logEvent(activity, "first_splash_actvity_started", "");
            // Permissions are requested only after the agreement, rating order and log event are
            // recorded.
            activity.checkAndRequestPermissions();
            return;
         }
      }
   }
}
