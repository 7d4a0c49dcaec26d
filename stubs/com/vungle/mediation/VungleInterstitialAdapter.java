// Stand-in for com.vungle.mediation.VungleInterstitialAdapter (the Vungle adapter of Google Mobile
// Ads mediation, not served here): j(adapter) gives the mediation listener it reports to.
package com.vungle.mediation;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public class VungleInterstitialAdapter implements MediationAdapter {
    private MediationInterstitialListener listener;

    public void setListener(MediationInterstitialListener listener) {
        this.listener = listener;
    }

    public static MediationInterstitialListener j(VungleInterstitialAdapter adapter) {
        return adapter.listener;
    }
}
