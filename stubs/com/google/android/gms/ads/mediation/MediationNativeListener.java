// Stand-in for com.google.android.gms.ads.mediation.MediationNativeListener (Google Mobile Ads
// mediation API): the called members; zzd/zze carry custom-template loads and clicks.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.internal.ads.zzbgt;

public interface MediationNativeListener {
    void onAdLoaded(MediationAdapter adapter, UnifiedNativeAdMapper mapper);

    void onAdFailedToLoad(MediationAdapter adapter, AdError error);

    void onAdOpened(MediationAdapter adapter);

    void onAdClosed(MediationAdapter adapter);

    void onAdClicked(MediationAdapter adapter);

    void onAdImpression(MediationAdapter adapter);

    void zzd(MediationAdapter adapter, zzbgt customTemplateAd);

    void zze(MediationAdapter adapter, zzbgt customTemplateAd, String assetName);
}
