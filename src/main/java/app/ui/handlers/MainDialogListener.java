/*
 * DialogInterface click listener whose mode selects the action. Mode 0 asks MainActivity to
 * request permissions and mode 1 asks it to set up notifications. Other modes pass the dialog and
 * the clicked button to y_2.a, with target cast to y_2.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity;

public final class MainDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * target must be a MainActivity for modes 0 and 1, and a y_2 otherwise, or the cast throws.
     */
    public MainDialogListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                ((MainActivity) this.target).requestPermissions();
                return;
            case 1:
                ((MainActivity) this.target).setupNotifications();
                return;
            default:
                com.vungle.ads.internal.presenter.y_2.a((com.vungle.ads.internal.presenter.y_2) this.target, dialogInterface, which);
                return;
        }
    }
}
