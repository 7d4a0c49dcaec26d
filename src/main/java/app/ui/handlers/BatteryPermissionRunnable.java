/*
 * Runnable the battery screen schedules to open the permission tutorial screen, with mode picking
 * the texts and the launch style. Mode 0 shows the usage-access texts with currentActivity as
 * context, in a new task kept out of recents, without animation and reordered to front. Any other
 * mode shows the settings texts with hostActivity as context and starts it for a result. Both do
 * nothing once the battery screen is destroyed or their context activity is null.
 */
package app.ui.handlers;

import android.content.Intent;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.VPermTutorialActivity;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

public final class BatteryPermissionRunnable implements Runnable {
    public final BatteryManagementActivity activity;
    public final int mode;

    public BatteryPermissionRunnable(BatteryManagementActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BatteryManagementActivity activity;
        switch (this.mode) {
            case 0:
                BatteryManagementActivity batteryManagementActivity = this.activity;
                // The destroyed check stops a delayed run from starting a screen after the battery
                // screen is gone. currentActivity is only the intent's context; startActivity is
                // called on the battery screen itself.
                if (!batteryManagementActivity.isDestroyed() && (activity = batteryManagementActivity.currentActivity) != null) {
                    Intent intent = new Intent(activity, VPermTutorialActivity.class);
                    // Title and Body carry resolved strings, not resource ids.
                    intent.putExtra("Title", batteryManagementActivity.getString(R.string.battery_tutorial_usage_title));
                    intent.putExtra("Body", batteryManagementActivity.getString(R.string.battery_tutorial_usage_body));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    batteryManagementActivity.startActivity(intent);
                    return;
                }
                return;
            default:
                BatteryManagementActivity batteryManagementActivity2 = this.activity;
                // This branch uses hostActivity rather than currentActivity as context, and a null
                // one skips the launch.
                if (!batteryManagementActivity2.isDestroyed() && (activity = batteryManagementActivity2.hostActivity) != null) {
                    Intent intent2 = new Intent(activity, VPermTutorialActivity.class);
                    intent2.putExtra("Title", batteryManagementActivity2.getString(R.string.battery_tutorial_settings_title));
                    intent2.putExtra("Body", batteryManagementActivity2.getString(R.string.battery_tutorial_settings_body));
                    // setFlags replaces all flags, so this intent carries only REORDER_TO_FRONT. It is
                    // started for result with request code 1001, which comes back to the result
                    // handler.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    batteryManagementActivity2.startActivityForResult(intent2, 1001);
                    return;
                }
                return;
        }
    }
}
