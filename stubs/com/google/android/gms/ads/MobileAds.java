// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads; its served SDK needs Google Play services and Google's ad servers, which this host lacks): there is
// no SDK to start, so initialize only reports completion, with no adapters, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandInAds.post(() -> {
            if (listener != null) {
                listener.onInitializationComplete(Collections::emptyMap);
            }
        });
    }
}
