/*
 * Routes permission results for PermissionsRequestActivity: type 0 takes a map of grant results,
 * and any other type takes an overlay-settings result. A grant leads to checkOverlayPermission and
 * a refusal to showPermissionsDialog.
 */
package app.ui.handlers;

import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Iterator;
import java.util.Map;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.PermissionsRequestActivity;

public final class PermissionsResultCallback implements ActivityResultCallback {
   // Selects which of the merged result handlers runs.
   public final int type;
   public final PermissionsRequestActivity activity;

   public PermissionsResultCallback(PermissionsRequestActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(Object result) {
      boolean granted = false;
      PermissionsRequestActivity activity = this.activity;
      Iterator iterator;
      switch (this.type) {
         case 0:
            Map grants = (Map) result;
            int flag = PermissionsRequestActivity.INITIAL_FLAG;
            boolean allGranted = true;
            iterator = grants.values().iterator();

            // granted copies allGranted at the top of each pass, so after the break it holds the
            // AND of all values; e.g. true, false, true gives false.
            while (true) {
               granted = allGranted;
               // An empty map breaks at once with granted true, so it counts as all granted.
               if (!iterator.hasNext()) {
                  break;
               }

               // A null value would throw NullPointerException on unboxing.
               boolean value = (Boolean) iterator.next();
               if (allGranted) {
                  allGranted = value;
               } else {
                  allGranted = false;
               }
            }

            if (granted) {
               activity.checkOverlayPermission();
            } else {
               activity.showPermissionsDialog();
            }
            return;
         default:
            ActivityResult activityResult = (ActivityResult) result;
            int defaultFlag = PermissionsRequestActivity.INITIAL_FLAG;
            // The ActivityResult itself is ignored; only the current overlay permission decides
            // the branch.
            if (Settings.canDrawOverlays(activity)) {
               activity.checkOverlayPermission();
            } else {
               activity.showPermissionsDialog();
            }
            return;
      }
   }
}
