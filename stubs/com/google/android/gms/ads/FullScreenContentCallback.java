// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads; its served SDK needs Google Play services and Google's ad servers, which this host lacks).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
