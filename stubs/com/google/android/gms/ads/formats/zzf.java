// Stand-in for a minified Google Mobile Ads listener: a custom-template ad asset was clicked.
package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ads.zzbgt;

public interface zzf {
    void zzb(zzbgt customTemplateAd, String assetName);
}
