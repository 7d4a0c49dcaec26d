// Stand-in for com.google.android.gms.ads.AdapterResponseInfo (Google Mobile Ads; its served SDK needs Google Play services and Google's ad servers, which this host lacks).
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    private final String adSourceName;

    public AdapterResponseInfo(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    @Override
    public String toString() {
        return "{ \"Ad Source Name\": \"" + adSourceName + "\" }";
    }
}
