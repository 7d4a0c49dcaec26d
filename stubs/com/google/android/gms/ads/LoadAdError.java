// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads; its served SDK needs Google Play services and Google's ad servers, which this host lacks).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
