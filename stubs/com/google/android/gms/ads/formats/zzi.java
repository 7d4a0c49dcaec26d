// Stand-in for a minified Google Mobile Ads listener: a unified native ad was loaded.
package com.google.android.gms.ads.formats;

public interface zzi {
    void zza(UnifiedNativeAd nativeAd);
}
