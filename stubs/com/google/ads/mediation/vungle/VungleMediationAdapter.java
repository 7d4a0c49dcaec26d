// Stand-in for com.google.ads.mediation.vungle.VungleMediationAdapter (the Vungle adapter of Google
// Mobile Ads mediation; its served SDK needs Google Play services and Google's ad servers, which this host lacks): its log tag and its mapping of a Vungle error.
package com.google.ads.mediation.vungle;

import com.google.android.gms.ads.AdError;
import com.vungle.ads.VungleError;

public class VungleMediationAdapter {
    public static final String TAG = "VungleMediationAdapter";
    public static final String ERROR_DOMAIN = "com.vungle.ads";

    public static AdError getAdError(VungleError error) {
        return new AdError(error.getCode(), error.getMessage(), ERROR_DOMAIN);
    }
}
