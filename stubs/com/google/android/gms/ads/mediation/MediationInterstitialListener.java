// Stand-in for com.google.android.gms.ads.mediation.MediationInterstitialListener (Google Mobile
// Ads mediation API): the called members.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialListener {
    void onAdLoaded(MediationAdapter adapter);

    void onAdFailedToLoad(MediationAdapter adapter, AdError error);

    void onAdOpened(MediationAdapter adapter);

    void onAdClosed(MediationAdapter adapter);

    void onAdClicked(MediationAdapter adapter);

    void onAdLeftApplication(MediationAdapter adapter);
}
