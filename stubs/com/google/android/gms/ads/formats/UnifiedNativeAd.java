// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (the old Google Mobile Ads native
// format), with the minified accessors the app's mediation listener calls.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public abstract class UnifiedNativeAd {
    /** Extras. */
    public abstract Object zza();

    /** Icon. */
    public abstract NativeAd.Image zzb();

    /** Star rating. */
    public abstract Double zzc();

    /** Video controller. */
    public abstract Object zzd();

    /** Advertiser. */
    public abstract String zze();

    /** Body. */
    public abstract String zzf();

    /** Call to action. */
    public abstract String zzg();

    /** Headline. */
    public abstract String zzh();

    /** Price. */
    public abstract String zzi();

    /** Store. */
    public abstract String zzj();

    /** Images. */
    public abstract List<NativeAd.Image> zzk();
}
