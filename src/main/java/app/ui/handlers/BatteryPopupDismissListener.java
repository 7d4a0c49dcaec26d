/*
 * Dismiss listener for a battery screen popup whose body only reads a static value, so a dismiss
 * changes no state.
 */
package app.ui.handlers;

import android.widget.PopupWindow;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity;

public final class BatteryPopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public final void onDismiss() {
        int i = BatteryManagementActivity.DEFAULT_VALUE;
    }
}
