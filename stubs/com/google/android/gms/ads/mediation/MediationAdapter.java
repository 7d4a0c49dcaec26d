// Stand-in for com.google.android.gms.ads.mediation.MediationAdapter (Google Mobile Ads mediation API).
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}
