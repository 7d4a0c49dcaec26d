// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (Google Mobile Ads; its served SDK needs Google Play services and Google's ad servers, which this host lacks): a load delivers an InterstitialAd that a test queued in StandInAds, else it reports
// no fill; show() reports the ad shown, one impression and its close.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandInAds.load(InterstitialAd.class, callback);
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void show(Activity activity) {
        StandInAds.show(fullScreenContentCallback);
    }
}
