// Stand-in for a minified Google Mobile Ads listener: a custom-template ad was loaded.
package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ads.zzbgt;

public interface zzg {
    void zzc(zzbgt customTemplateAd);
}
