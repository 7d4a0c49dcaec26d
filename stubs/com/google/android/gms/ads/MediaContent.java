// Stand-in for com.google.android.gms.ads.MediaContent (Google Mobile Ads, not served here).
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();
}
