// Stand-in for com.google.android.gms.ads.MediaContent (Google Mobile Ads; its served SDK needs Google Play services and Google's ad servers, which this host lacks).
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();
}
