// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads; its served SDK needs Google Play services and Google's ad servers, which this host lacks).
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
