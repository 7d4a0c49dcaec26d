/*
 * Handles the buttons of the permissions dialog on PermissionsRequestActivity: type 0 asks for the
 * permissions again, and any other type moves on to language selection and closes the permission
 * screen.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.LanguageSelectActivity;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.PermissionsRequestActivity;

public final class PermissionsDialogClickListener implements DialogInterface.OnClickListener {
   // Selects which of the merged dialog handlers runs.
   public final int type;
   public final PermissionsRequestActivity activity;

   public PermissionsDialogClickListener(PermissionsRequestActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PermissionsRequestActivity activity = this.activity;
      switch (this.type) {
         case 0:
            int flag = PermissionsRequestActivity.INITIAL_FLAG;
            activity.checkAndRequestPermissions();
            return;
         default:
            int defaultFlag = PermissionsRequestActivity.INITIAL_FLAG;
            Intent intent = new Intent(activity, LanguageSelectActivity.class);
            // NEW_TASK with CLEAR_TASK starts LanguageSelectActivity as the root of a fresh task,
            // removing the activities already in it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("isAppInstalled", true);
            activity.startActivity(intent);
            // finish runs after startActivity, so the next screen is already requested when this
            // one closes.
            activity.finish();
            return;
      }
   }
}
