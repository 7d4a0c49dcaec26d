/*
 * Click listener for MainActivity's dialogs, with action choosing the behaviour. 0 clears the
 * saved junk value and finishes the task's activities, 1 closes the theme dialog, and any other
 * value closes the rate-us dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity;
import prefs.PrefsManager;

public final class MainDialogClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                PrefsManager prefsManager = mainActivity.prefs;
                if (prefsManager != null) {
                    // Stores an empty string rather than removing the key; skipped when prefs is
                    // null.
                    prefsManager.putString("JunkSavedValue", "");
                }
                // finishAffinity runs first, so the rating dialog is dismissed while the activity
                // is already finishing.
                mainActivity.finishAffinity();
                Dialog dialog = mainActivity.ratingDialog;
                // Each dialog field may be null, so every dismiss is guarded.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                Dialog dialog2 = this.activity.themeDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            default:
                Dialog dialog3 = this.activity.rateUsDialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                    return;
                }
                return;
        }
    }
}
