/*
 * Activity-result callback for MainActivity's permission requests, with mode choosing how to read
 * the result. Mode 0 ignores the result and checks the overlay permission directly through
 * Settings.canDrawOverlays. Other modes expect a map of permission to Boolean, as from a
 * multiple-permissions request. In both cases a grant continues with initAfterCall and a refusal
 * shows the permissions dialog.
 */
package app.ui.handlers;

import android.provider.Settings;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import androidx.activity.result.ActivityResultCallback;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity;

public final class PermissionResultCallback<O> implements ActivityResultCallback<O> {
    public final int mode;
    public final MainActivity activity;

    public PermissionResultCallback(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(O obj) {
        switch (this.mode) {
            case 0:
                if (Settings.canDrawOverlays(this.activity)) {
                    this.activity.initAfterCall();
                    return;
                } else {
                    this.activity.showPermissionsDialog();
                    return;
                }
            default:
                // Map values must be Boolean; a null value throws on unboxing.
                Map map = (Map) obj;
                Collection values = map.values();
                MainActivity mainActivity = this.activity;
                // Proceed only when every requested permission was granted
                boolean allGranted = true;
                // The loop checks every value without stopping early, and an empty map counts as
                // all granted.
                Iterator it = values.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (!((Boolean) it.next()).booleanValue()) {
                            allGranted = false;
                        }
                    } else {
                        if (allGranted) {
                            this.activity.initAfterCall();
                            return;
                        } else {
                            mainActivity.showPermissionsDialog();
                            return;
                        }
                    }
                }
        }
    }
}
