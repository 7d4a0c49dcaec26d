/*
 * Shows an integer count followed by the apps_unit string in the drawer binding's captionTen view.
 * Mode 0 also calls startBackgroundLoad on the activity after updating the text; other modes only
 * update the text.
 */
package app.ui.handlers;

import app.binding.DrawerPanelBinding;
import functions.OneArgFunction;
import lang.Constants;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

public final class CounterTextUpdater implements OneArgFunction {
    public final int mode;
    public final DrawerPanelBinding binding;
    public final MainActivity activity;

    public CounterTextUpdater(DrawerPanelBinding drawerPanelBinding, MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.binding = drawerPanelBinding;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The argument must be an Integer: another type throws ClassCastException, and
                // null throws NullPointerException on unboxing.
                int intValue = ((Integer) obj).intValue();
                // For 12 the text becomes 12, a space, then the apps_unit string.
                this.binding.captionTen.setText(intValue + " " + this.activity.getString(R.string.apps_unit));
                this.activity.startBackgroundLoad();
                return Constants.UNIT;
            default:
                int intValue2 = ((Integer) obj).intValue();
                this.binding.captionTen.setText(intValue2 + " " + this.activity.getString(R.string.apps_unit));
                return Constants.UNIT;
        }
    }
}
