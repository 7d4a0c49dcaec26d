// Stand-in for a minified Vungle/Liftoff SDK presenter (not served here): a(presenter, dialog,
// which) handles a click on the presenter's dialog by closing it.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class y_2 {
    public static void a(y_2 presenter, DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
