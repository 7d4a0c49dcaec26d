// Stand-in for com.google.android.gms.ads.AdLoadCallback (Google Mobile Ads; its served SDK needs Google Play services and Google's ad servers, which this host lacks).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
